/*
 * Adapts NetworkModule.createOkHttpClient to the Factory interface: each get fetches a Toaster and
 * a cookie store from the given providers, then asks the module for a client. On its own it builds
 * a new client on every get, and each build resets the process-wide cookie handler; the component
 * wraps it in DoubleCheck so that happens once.
 */
package com.renlatia.android.app.dagger;

import com.renlatia.android.managers.Toaster;
import com.renlatia.android.net.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient>
{
    private final NetworkModule module;
    private final Provider<Toaster> toasterProvider;
    private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
                                                    Provider<Toaster> toasterProvider,
                                                    Provider<PersistentCookieStore> persistentCookieStoreProvider)
    {
        // Checked only when assertions are enabled; otherwise a null is stored and fails when get
        // reads it.
        assert module != null;
        this.module = module;
        assert toasterProvider != null;
        this.toasterProvider = toasterProvider;
        assert persistentCookieStoreProvider != null;
        this.persistentCookieStoreProvider = persistentCookieStoreProvider;
    }

    @Override
    public OkHttpClient get()
    {
        // A null client throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.createOkHttpClient(toasterProvider.get(), persistentCookieStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module,
                                               Provider<Toaster> toasterProvider,
                                               Provider<PersistentCookieStore> persistentCookieStoreProvider)
    {
        return new NetworkModule_ProvideOkHttpClientFactory(module, toasterProvider, persistentCookieStoreProvider);
    }
}
