/*
 * Adapts NetworkModule.createTrackingService to the Factory interface, turning the adapter from
 * the given provider into a TrackingService implementation. Every get creates a fresh service
 * object; the component wraps this factory in DoubleCheck, so Api receives one shared instance.
 */
package com.renlatia.android.app.dagger;

import com.renlatia.android.net.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class NetworkModule_ProvideTrackingServiceFactory implements Factory<TrackingService>
{
    private final NetworkModule module;
    private final Provider<RestAdapter> restAdapterProvider;

    public NetworkModule_ProvideTrackingServiceFactory(NetworkModule module,
                                                       Provider<RestAdapter> restAdapterProvider)
    {
        assert module != null;
        this.module = module;
        assert restAdapterProvider != null;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override
    public TrackingService get()
    {
        // On the first call, reading the adapter provider here builds the adapter and, before it,
        // the HTTP client.
        return Preconditions.checkNotNull(
                module.createTrackingService(restAdapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrackingService> create(NetworkModule module,
                                                  Provider<RestAdapter> restAdapterProvider)
    {
        return new NetworkModule_ProvideTrackingServiceFactory(module, restAdapterProvider);
    }
}
