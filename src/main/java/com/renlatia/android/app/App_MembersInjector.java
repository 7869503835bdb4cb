/*
 * Fills the preferences and cookieController fields of an App from two providers, in the form the
 * dependency graph uses to inject the application object. Each injectMembers call asks both
 * providers anew, so whether instances are shared depends on the providers; the graph passes
 * caching ones.
 */
package com.renlatia.android.app;

import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.net.CookieController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App>
{
    private final Provider<PreferencesController> preferencesProvider;
    private final Provider<CookieController> cookieControllerProvider;

    public App_MembersInjector(Provider<PreferencesController> preferencesProvider, Provider<CookieController> cookieControllerProvider)
    {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails at the first injection.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert cookieControllerProvider != null;
        this.cookieControllerProvider = cookieControllerProvider;
    }

    public static MembersInjector<App> create(Provider<PreferencesController> preferencesProvider,
                                              Provider<CookieController> cookieControllerProvider)
    {
        return new App_MembersInjector(preferencesProvider, cookieControllerProvider);
    }

    @Override
    public void injectMembers(App instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.preferences = preferencesProvider.get();
        instance.cookieController = cookieControllerProvider.get();
    }
}
