/*
 * Base activity whose onCreate asks the application's dependency graph to fill its API,
 * preferences and user-settings fields with Dagger Lazy handles, so each dependency is built only
 * when a subclass first calls get() on it.
 */
package com.renlatia.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renlatia.android.app.App;
import com.renlatia.android.app.dagger.ApplicationComponent;
import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.managers.UserSettingsController;
import com.renlatia.android.net.Api;

import dagger.Lazy;

public abstract class BaseActivity extends AppCompatActivity {

    Lazy<Api> api;
    Lazy<PreferencesController> preferences;
    Lazy<UserSettingsController> userSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and subclasses must not call getPreferencesController before
        // this line, because until then the preferences field is still null.
        applicationComponent().injectBaseActivity(this);
    }

    protected ApplicationComponent applicationComponent() {
        return App.getComponent(this);
    }

    public PreferencesController getPreferencesController() {
        return preferences.get();
    }
}
