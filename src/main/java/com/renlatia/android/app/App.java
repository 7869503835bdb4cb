/*
 * Sets up the process-wide application object. On start it installs leak and crash reporting,
 * builds the dependency graph and injects its own two fields from it, then records the device
 * locale's country. Other code reaches the graph through getComponent and the stored country
 * through getCountryCode.
 */
package com.renlatia.android.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.renlatia.android.R;
import com.renlatia.android.app.dagger.ApplicationComponent;
import com.renlatia.android.app.dagger.ApplicationModule;
import com.renlatia.android.app.dagger.DaggerApplicationComponent;
import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.net.CookieController;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public final class App extends Application
{
    PreferencesController preferences;
    CookieController cookieController;
    private ApplicationComponent component;
    /**
     * Static and volatile so a value written during onCreate is visible to readers on other
     * threads; it stays null until a non-empty country has been seen.
     */
    private static volatile String countryCode;

    @Override
    public void onCreate()
    {
        super.onCreate();
        LeakCanary.install(this);
        Fabric.with(this, new Crashlytics());
        initDebugTools();
        initComponent();
        // Must follow initComponent, because it uses preferences, which is null until
        // component.injectApp has run.
        storeCountry();
    }

    private void initDebugTools()
    {
    }

    private void storeCountry()
    {
        final String country = Locale.getDefault().getCountry();
        if (!TextUtils.isEmpty(country))
        {
            preferences.setCountryCode(country);
            countryCode = country;
        }
        preferences.setPosition(country);
    }

    public static String getCountryCode()
    {
        return countryCode;
    }

    private void initComponent()
    {
        component = DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        component.injectApp(this);
    }

    public static ApplicationComponent getComponent(Context context)
    {
        // Assumes the application context is an App; any other Application type fails the cast
        // with ClassCastException.
        return ((App) context.getApplicationContext()).component;
    }

    public static boolean isDevelopment()
    {
        return !"alpha".equalsIgnoreCase("prod");
    }

    public static boolean isTablet(Context context)
    {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

}
