/*
 * Static helpers that supply first-use values: a fresh random id string for the user, and the
 * country code that goes with the device's language. The class cannot be instantiated.
 */
package com.renlatia.android.managers;

import android.content.Context;

import com.renlatia.android.model.Language;

import java.util.Locale;
import java.util.UUID;

/**
 * Values PreferencesController stores when it has none yet.
 */
final class DefaultValueProvider {

    private DefaultValueProvider() {
    }

    /**
     * The context is never read. Each call returns a new random version-4 UUID in its 36-character
     * text form, so the caller must store the result to keep the id stable.
     */
    static String createUid(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * The country Language pairs with the device language: de gives DE, an unlisted one US.
     */
    static String getDefaultCountryCode() {
        return Language.getLanguageByName(Locale.getDefault().getLanguage()).getCountry();
    }
}
