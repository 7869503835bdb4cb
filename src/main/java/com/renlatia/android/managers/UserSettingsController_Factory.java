/*
 * Supplies UserSettingsController instances to the dependency graph. The constructor keeps two
 * providers, and each get() pulls a Context and a PreferencesController from them and builds a
 * fresh controller.
 */
package com.renlatia.android.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link UserSettingsController}.
 */
public final class UserSettingsController_Factory implements Factory<UserSettingsController> {
	private final Provider<Context> contextProvider;
	private final Provider<PreferencesController> preferencesControllerProvider;

	public UserSettingsController_Factory(Provider<Context> contextProvider,
	                                      Provider<PreferencesController> preferencesControllerProvider) {
		// These asserts only run when assertions are enabled; otherwise a null provider surfaces
		// later as a NullPointerException in get().
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert preferencesControllerProvider != null;
		this.preferencesControllerProvider = preferencesControllerProvider;
	}

	@Override
	public UserSettingsController get() {
		// Whether the PreferencesController is shared across calls depends on the provider passed
		// in, not on this factory.
		return new UserSettingsController(contextProvider.get(), preferencesControllerProvider.get());
	}

	/**
	 *Creates a factory for {@link UserSettingsController}.
	 */
	public static Factory<UserSettingsController> create(Provider<Context> contextProvider,
	                                                     Provider<PreferencesController> preferencesControllerProvider) {
		return new UserSettingsController_Factory(contextProvider, preferencesControllerProvider);
	}
}
