/*
 * Dagger factory that creates a new Api on every get(), fetching the TrackingService from its
 * provider at that moment.
 */
package com.renlatia.android.net;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Api_Factory implements Factory<Api> {
private final Provider<TrackingService> trackingServiceProvider;

public Api_Factory(Provider<TrackingService> trackingServiceProvider) {  
    // This check runs only when Java assertions are enabled.
    assert trackingServiceProvider != null;
    this.trackingServiceProvider = trackingServiceProvider;
}

@Override
public Api get() {  
    return new Api(
        trackingServiceProvider.get());
}

public static Factory<Api> create(Provider<TrackingService> trackingServiceProvider) {      
    return new Api_Factory(trackingServiceProvider);
}

}
