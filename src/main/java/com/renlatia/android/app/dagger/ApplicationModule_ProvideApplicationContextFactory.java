/*
 * Adapts ApplicationModule.provideApplicationContext to the Factory interface so the graph can
 * wrap it in a caching provider.
 */
package com.renlatia.android.app.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context>
{
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module)
    {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get()
    {
        // Each call asks the module again; a null result throws NullPointerException with this
        // message instead of reaching dependents.
        return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ApplicationModule module)
    {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }
}
