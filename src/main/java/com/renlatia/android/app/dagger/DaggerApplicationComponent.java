/*
 * Builds and holds the app's dependency graph: initialize wires one provider per type, each
 * feeding later ones, and the public methods either inject fields or hand out instances. Every
 * type provider is wrapped by DoubleCheck, which creates its value on the first get and returns
 * that same object afterwards. All callers of one component therefore share one
 * PreferencesController, one OkHttpClient and so on. The context feeds preferences, the cookie
 * store, the toaster and user settings; the cookie store and toaster feed the HTTP client, which
 * feeds the tracking adapter, the service and Api.
 */
package com.renlatia.android.app.dagger;

import android.content.Context;

import com.renlatia.android.app.App;
import com.renlatia.android.app.App_MembersInjector;
import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.managers.PreferencesController_Factory;
import com.renlatia.android.managers.Toaster;
import com.renlatia.android.managers.Toaster_Factory;
import com.renlatia.android.managers.UserSettingsController;
import com.renlatia.android.managers.UserSettingsController_Factory;
import com.renlatia.android.net.Api;
import com.renlatia.android.net.Api_Factory;
import com.renlatia.android.net.CookieController;
import com.renlatia.android.net.CookieController_Factory;
import com.renlatia.android.net.PersistentCookieStore;
import com.renlatia.android.net.TrackingService;
import com.renlatia.android.view.BaseActivity;
import com.renlatia.android.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit.RestAdapter;

public final class DaggerApplicationComponent implements ApplicationComponent
{
    private Provider<Context> applicationContextProvider;
    private Provider<PreferencesController> preferencesProvider;
    private Provider<PersistentCookieStore> persistentCookieStoreProvider;
    private Provider<CookieController> cookieControllerProvider;
    private MembersInjector<App> appMembersInjector;
    private Provider<Toaster> toasterProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<RestAdapter> trackingRestAdapterProvider;
    private Provider<TrackingService> trackingServiceProvider;
    private Provider<Api> apiProvider;
    private Provider<UserSettingsController> userSettingsControllerProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private DaggerApplicationComponent(Builder builder)
    {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Order matters: each create call stores the provider object it is handed, so a provider field
     * must be assigned above any line that passes it; moving a line up would hand over null.
     */
    private void initialize(final Builder builder)
    {
        // With DoubleCheck, provideApplicationContext runs once, on the first get, even though
        // four later providers depend on it.
        this.applicationContextProvider =
                DoubleCheck.provider(
                        ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

        this.preferencesProvider =
                DoubleCheck.provider(
                        PreferencesController_Factory.create(applicationContextProvider));

        // The cookie store needs preferences because NetworkModule seeds it with a user_id cookie
        // built from the stored uid.
        this.persistentCookieStoreProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidePersistentCookieStoreFactory.create(
                                builder.networkModule, applicationContextProvider, preferencesProvider));

        this.cookieControllerProvider =
                DoubleCheck.provider(CookieController_Factory.create(persistentCookieStoreProvider));

        // Injectors are not wrapped in DoubleCheck; each injection reads the cached providers, so
        // App receives the same instances the getters return.
        this.appMembersInjector =
                App_MembersInjector.create(preferencesProvider, cookieControllerProvider);

        this.toasterProvider =
                DoubleCheck.provider(Toaster_Factory.create(applicationContextProvider));

        // The client and CookieController are handed the same cached cookie store provider, so
        // both get one store instance.
        this.okHttpClientProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideOkHttpClientFactory.create(
                                builder.networkModule, toasterProvider, persistentCookieStoreProvider));

        this.trackingRestAdapterProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideTrackingRestAdapterFactory.create(
                                builder.networkModule, okHttpClientProvider));

        this.trackingServiceProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideTrackingServiceFactory.create(
                                builder.networkModule, trackingRestAdapterProvider));

        // Api depends on the tracking service here, so its first get builds the whole chain:
        // toaster, cookie store, client, adapter and service.
        this.apiProvider = DoubleCheck.provider(Api_Factory.create(trackingServiceProvider));

        this.userSettingsControllerProvider =
                DoubleCheck.provider(
                        UserSettingsController_Factory.create(applicationContextProvider, preferencesProvider));

        // Injecting the first BaseActivity triggers creation of the Api, preferences and
        // user-settings objects not built yet.
        this.baseActivityMembersInjector =
                BaseActivity_MembersInjector.create(
                        apiProvider, preferencesProvider, userSettingsControllerProvider);
    }

    @Override
    public void injectApp(App app)
    {
        appMembersInjector.injectMembers(app);
    }

    @Override
    public void injectBaseActivity(BaseActivity activity)
    {
        baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public CookieController getCookieController()
    {
        // Returns the cached instance, so repeated calls give the same object.
        return cookieControllerProvider.get();
    }

    @Override
    public PreferencesController getPreferencesController()
    {
        return preferencesProvider.get();
    }

    @Override
    public UserSettingsController getUserSettingsController()
    {
        return userSettingsControllerProvider.get();
    }

    public static final class Builder
    {
        private NetworkModule networkModule;
        private ApplicationModule applicationModule;

        private Builder()
        {
        }

        /**
         * applicationModule has no default, so build fails with IllegalStateException when it was
         * not set; this builder has no setter for networkModule, so build always supplies a new
         * one.
         */
        public ApplicationComponent build()
        {
            if (applicationModule == null)
            {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null)
            {
                this.networkModule = new NetworkModule();
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule)
        {
            // A null argument throws NullPointerException here rather than at build time.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
