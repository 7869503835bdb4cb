/*
 * Works out the user's Locale. A language/country pair read from the private "pers" preferences
 * file wins, otherwise one is built from Utils.getLanguageCode() and PreferencesController's
 * country code. Locale.US is the fallback when that pair has no usable currency.
 */
package com.renlatia.android.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlatia.android.utils.Utils;

import java.util.Currency;
import java.util.Locale;

public final class UserSettingsController {

    private static final String LANGUAGE_KEY = "lola";
    private static final String COUNTRY_KEY = "loco";

    private final Context context;
    private final PreferencesController preferencesController;
    private final SharedPreferences settings;

    public UserSettingsController(Context context, PreferencesController preferencesController) {
        this.context = context;
        this.preferencesController = preferencesController;
        settings = context.getSharedPreferences("pers", Context.MODE_PRIVATE);
    }

    public Locale getLocale() {
        Locale locale = getStoredLocale();
        if (locale == null) {
            try {
                // getCountryCode may create and save a default country code as a side effect of
                // this call.
                locale = new Locale(Utils.getLanguageCode(), preferencesController.getCountryCode());
                // Currency.getInstance throws for a country that is not a supported ISO 3166 code,
                // and can return null for one without a currency; both failures land in the catch
                // and give Locale.US.
                if (Currency.getInstance(locale).getCurrencyCode().length() != 3) {
                    locale = Locale.US;
                }
            } catch (Throwable ex) {
                locale = Locale.US;
            }
        }
        return locale;
    }

    private Locale getStoredLocale() {
        Locale locale = null;
        String language = settings.getString(LANGUAGE_KEY, "");
        String country = settings.getString(COUNTRY_KEY, "");
        // Either value being non-empty is enough, so a saved language with no country yields, for
        // example, new Locale("en", "").
        boolean shouldReturnSavedLocale = !language.isEmpty() || !country.isEmpty();

        if (shouldReturnSavedLocale) {
            locale = new Locale(language, country);
        }
        return locale;
    }
}
