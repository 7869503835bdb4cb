/*
 * Lists the languages the app supports, each paired with a country code used to build its Locale.
 * Lookups by name fall back to EN for unknown or empty names, so getAppLanguageCode always returns
 * one of the listed codes in lower case.
 */
package com.renlatia.android.model;

import android.content.Context;
import android.text.TextUtils;

import com.renlatia.android.utils.StringUtils;

import java.util.Locale;

public enum Language {

    /**
     * The country need not match the constant name: EN gives Locale("en", "US") and UK gives
     * Locale("uk", "UA").
     */
    EN("US"),
    IT("IT"),
    RO("RO"),
    RU("RU"),
    ES("ES"),
    UK("UA"),
    FR("FR"),
    DE("DE"),
    SV("SE");

    private final String country;

    Language(String country) {
        this.country = country;
    }

    public static Language getLanguageByName(String name) {
        Language result = EN;
        if (!TextUtils.isEmpty(name)) {
            for (Language language : Language.values()) {
                // Matching ignores case, so the system language "sv" maps to SV, while "pt"
                // matches nothing and stays EN.
                if (language.name().equalsIgnoreCase(name)) {
                    result = language;
                    break;
                }
            }
        }
        return result;
    }

    public static String getAppLanguageCode() {
        return getLanguageByName(Locale.getDefault().getLanguage()).name().toLowerCase();
    }

    public String getLocalizedName(Context context) {
        return StringUtils.getStringByName(context, "lang_" + name().toLowerCase());
    }

    public Locale getLocale() {
        return new Locale(name().toLowerCase(), country);
    }

    public String getCountry() {
        return country;
    }

}
