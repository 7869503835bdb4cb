/*
 * Checks Language's lookups. getLanguageByName works by exact code, with English for null, empty
 * or unknown input. getAppLanguageCode reads the default locale, with English for unsupported
 * languages. Localized names come from string resources, including the empty result and log line
 * for a missing resource name.
 */
package com.renlatia.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renlatia.android.Logs;
import com.renlatia.android.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void languageFollowsTheNameOrFallsBackToEnglish() {
        assertEquals(Language.DE, Language.getLanguageByName("de"));
        assertEquals(Language.EN, Language.getLanguageByName(null));
        assertEquals(Language.EN, Language.getLanguageByName(""));
        assertEquals(Language.EN, Language.getLanguageByName("xx"));

        // Locale.setDefault changes JVM-wide state, which the following getAppLanguageCode calls
        // read.
        Locale.setDefault(new Locale("sv", "SE"));
        assertEquals("sv", Language.getAppLanguageCode());
        Locale.setDefault(Locale.JAPAN);
        assertEquals("en", Language.getAppLanguageCode());
    }

    @Test
    public void localizedNamesComeFromTheStrings() {
        final StringBuilder names = new StringBuilder();
        for (Language language : Language.values()) {
            names.append(language.getLocalizedName(app)).append(',');
        }
        // The order follows Language.values(), so adding or reordering constants changes this
        // string; the trailing comma comes from appending one after every name.
        assertEquals("English,Italiano,Română,Русский,Español,Українська,Français,Deutsch,Svenska,", names.toString());

        assertEquals("", StringUtils.getStringByName(app, "lang_xx"));
        assertTrue(Logs.contain("Strings", "Unknown name: lang_xx"));
    }
}
