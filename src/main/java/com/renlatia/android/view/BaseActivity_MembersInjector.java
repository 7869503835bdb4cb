/*
 * Fills a BaseActivity's three dependency fields by wrapping each stored Provider in a DoubleCheck
 * lazy handle. Each handle creates its value on the first get() and returns that same value on
 * later calls. Instances come from the static create factory, and injectMembers rejects a null
 * activity before touching any field.
 */
package com.renlatia.android.view;

import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.managers.UserSettingsController;
import com.renlatia.android.net.Api;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    public BaseActivity_MembersInjector(Provider<Api> apiProvider, Provider<PreferencesController> preferencesProvider, Provider<UserSettingsController> userSettingsProvider) {
        // These asserts run only when assertions are enabled.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert userSettingsProvider != null;
        this.userSettingsProvider = userSettingsProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every field gets its own lazy wrapper, so the cached value belongs to this activity
        // instance. It is shared with other activities only if the provider itself hands out a
        // shared object.
        instance.api = DoubleCheck.lazy(apiProvider);
        instance.preferences = DoubleCheck.lazy(preferencesProvider);
        instance.userSettings = DoubleCheck.lazy(userSettingsProvider);
    }

    public static MembersInjector<BaseActivity> create(Provider<Api> apiProvider, Provider<PreferencesController> preferencesProvider, Provider<UserSettingsController> userSettingsProvider) {
        return new BaseActivity_MembersInjector(apiProvider, preferencesProvider, userSettingsProvider);
    }

    private final Provider<Api> apiProvider;
    private final Provider<PreferencesController> preferencesProvider;
    private final Provider<UserSettingsController> userSettingsProvider;
}
