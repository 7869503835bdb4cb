/*
 * Adapts NetworkModule.createTrackingRestAdapter to the Factory interface, building a Retrofit
 * adapter around the client from the given provider. Each get asks the provider for the client and
 * makes a new adapter; the component caches the adapter with DoubleCheck.
 */
package com.renlatia.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideTrackingRestAdapterFactory implements Factory<RestAdapter>
{
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideTrackingRestAdapterFactory(NetworkModule module,
                                                           Provider<OkHttpClient> okHttpClientProvider)
    {
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public RestAdapter get()
    {
        // A null adapter throws NullPointerException with this message rather than reaching the
        // tracking service.
        return Preconditions.checkNotNull(
                module.createTrackingRestAdapter(okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RestAdapter> create(NetworkModule module,
                                              Provider<OkHttpClient> okHttpClientProvider)
    {
        return new NetworkModule_ProvideTrackingRestAdapterFactory(module, okHttpClientProvider);
    }
}
