/*
 * Exercises PreferencesController and UserSettingsController through the app's dependency graph
 * and checks their effect directly in the storage and pers preference files. It covers a user id
 * created on first read and re-created once cleared, the country default taken from the device
 * language, and how the locale is assembled from stored language and country.
 */
package com.renlatia.android.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlatia.android.app.App;
import com.renlatia.android.app.dagger.ApplicationComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ApplicationComponent component = App.getComponent(app);

    private SharedPreferences preferences(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void uidIsCreatedOnceAndKept() {
        final PreferencesController preferences = component.getPreferencesController();
        final String uid = preferences.getUid();
        assertFalse(uid.isEmpty());
        assertEquals(uid, preferences.getUid());
        // A second controller on the same context reads the same uid, so the value lives in
        // preferences, not in the instance.
        assertEquals(uid, new PreferencesController(app).getUid());

        // An empty uid counts as missing: the next getUid creates a new one and writes it to
        // storage under uid.
        preferences.setUid("");
        final String created = preferences.getUid();
        assertFalse(created.isEmpty());
        assertNotEquals(uid, created);
        assertEquals(created, preferences("storage").getString("uid", null));
    }

    @Test
    @Config(qualifiers = "sv")
    public void countryCodeDefaultsToTheLanguagesCountryAndIsWrittenBack() {
        final PreferencesController preferences = component.getPreferencesController();
        // sv maps to SE through Language, and the first read stores that default under cc.
        assertEquals("SE", preferences.getCountryCode());
        assertEquals("SE", preferences("storage").getString("cc", null));
        preferences.setCountryCode("IT");
        assertEquals("IT", preferences.getCountryCode());
    }

    @Test
    public void localeIsTheStoredOneElseTheAppLanguageWithTheCountry() {
        final UserSettingsController settings = component.getUserSettingsController();
        component.getPreferencesController().setCountryCode("DE");
        // With no pers values, the locale is the app language (en under the default test locale)
        // plus the stored country.
        assertEquals(new Locale("en", "DE"), settings.getLocale());
        component.getPreferencesController().setCountryCode("AQ");
        // A country with no currency, such as AQ here, makes getLocale fall back to Locale.US.
        assertEquals(Locale.US, settings.getLocale());

        // Once a pers value exists, the locale is built from lola and loco alone, with an absent
        // one as the empty string. fr with no loco gives no country even though cc is still AQ,
        // and IT with no lola gives an empty language.
        preferences("pers").edit().putString("lola", "fr").apply();
        assertEquals(new Locale("fr", ""), settings.getLocale());
        preferences("pers").edit().clear().putString("loco", "IT").apply();
        assertEquals(new Locale("", "IT"), settings.getLocale());
    }
}
