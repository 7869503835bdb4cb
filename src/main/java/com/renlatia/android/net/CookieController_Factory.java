/*
 * Dagger factory that builds a new CookieController on each get(), taking the
 * PersistentCookieStore from its provider at that call, so each controller reads whatever store
 * the provider supplies.
 */
package com.renlatia.android.net;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieController_Factory implements Factory<CookieController> {
private final Provider<PersistentCookieStore> cookieStoreProvider;

public CookieController_Factory(Provider<PersistentCookieStore> cookieStoreProvider) {  
    // This check runs only when Java assertions are enabled.
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
}

@Override
public CookieController get() {  
    return new CookieController(
        cookieStoreProvider.get());
}

public static Factory<CookieController> create(Provider<PersistentCookieStore> cookieStoreProvider) {      
    return new CookieController_Factory(cookieStoreProvider);
}

}
