/*
 * Builds a new PreferencesController on each get() call, taking the Context from the injected
 * provider at that moment rather than when the factory is created.
 */
package com.renlatia.android.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link PreferencesController}.
 */
public final class PreferencesController_Factory implements Factory<PreferencesController> {
	private final Provider<Context> contextProvider;

	public PreferencesController_Factory(Provider<Context> contextProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public PreferencesController get() {
		// Nothing is cached here, so two get() calls yield two controllers, each opening the
		// "storage" file.
		return new PreferencesController(contextProvider.get());
	}

	/**
	 *Creates a factory for {@link PreferencesController}.
	 */
	public static Factory<PreferencesController> create(Provider<Context> contextProvider) {
		return new PreferencesController_Factory(contextProvider);
	}
}
