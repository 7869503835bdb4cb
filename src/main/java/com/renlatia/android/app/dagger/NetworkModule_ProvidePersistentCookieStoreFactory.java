/*
 * Adapts NetworkModule.createPersistentCookieStore to the Factory interface, passing it a context
 * and the preferences controller from the given providers. Uncached, each get would build a new
 * store and add the user_id cookie again. The component wraps this factory in DoubleCheck, so the
 * client and the cookie controller share one store.
 */
package com.renlatia.android.app.dagger;

import android.content.Context;

import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.net.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePersistentCookieStoreFactory implements Factory<PersistentCookieStore>
{
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PreferencesController> preferencesProvider;

    public NetworkModule_ProvidePersistentCookieStoreFactory(NetworkModule module,
                                                             Provider<Context> contextProvider,
                                                             Provider<PreferencesController> preferencesProvider)
    {
        // Checked only when assertions are enabled; otherwise a null is stored and fails when get
        // reads it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public PersistentCookieStore get()
    {
        // Both providers are read before the module runs, so building the store also creates the
        // preferences controller if it does not exist yet.
        return Preconditions.checkNotNull(
                module.createPersistentCookieStore(contextProvider.get(), preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersistentCookieStore> create(NetworkModule module,
                                                        Provider<Context> contextProvider,
                                                        Provider<PreferencesController> preferencesProvider)
    {
        return new NetworkModule_ProvidePersistentCookieStoreFactory(module, contextProvider, preferencesProvider);
    }
}
