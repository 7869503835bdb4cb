/*
 * Declares the graph's entry points: two methods that inject fields into an App or a BaseActivity,
 * and three getters for shared controllers; DaggerApplicationComponent implements it.
 */
package com.renlatia.android.app.dagger;

import com.renlatia.android.app.App;
import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.managers.UserSettingsController;
import com.renlatia.android.net.CookieController;
import com.renlatia.android.view.BaseActivity;

public interface ApplicationComponent
{
    void injectApp(App app);

    void injectBaseActivity(BaseActivity activity);

    CookieController getCookieController();

    PreferencesController getPreferencesController();

    UserSettingsController getUserSettingsController();
}
