/*
 * Produces Toaster instances for the dependency graph; it shares Toaster's package because
 * Toaster's constructor is package-private.
 */
package com.renlatia.android.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link Toaster}.
 */
public final class Toaster_Factory implements Factory<Toaster> {
	private final Provider<Context> contextProvider;

	public Toaster_Factory(Provider<Context> contextProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public Toaster get() {
		// Each call creates a new Toaster with its own main-thread Handler.
		return new Toaster(contextProvider.get());
	}

	/**
	 *Creates a factory for {@link Toaster}.
	 */
	public static Factory<Toaster> create(Provider<Context> contextProvider) {
		return new Toaster_Factory(contextProvider);
	}
}
