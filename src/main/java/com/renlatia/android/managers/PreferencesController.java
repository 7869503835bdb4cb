/*
 * Keeps three string values in the private "storage" preferences file under the keys "uid", "cc"
 * and "pos". The uid and country-code getters fill an empty slot from DefaultValueProvider and
 * write it back, so later reads return the same value, while an unset position comes back as "".
 */
package com.renlatia.android.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PreferencesController {

    private final Context context;
    private final SharedPreferences preferences;

    public PreferencesController(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);

    }

    public String getUid() {
        String result = preferences.getString("uid", "");
        // An empty stored string counts as absent, and the generated uid is saved through setUid
        // so the next call reads it back instead of creating another.
        if (TextUtils.isEmpty(result)) {
            result = DefaultValueProvider.createUid(context);
            setUid(result);
        }
        return result;
    }

    public void setUid(String uid) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        preferences.edit().putString("uid", uid).apply();
    }

    public String getCountryCode() {
        String result = preferences.getString("cc", "");
        if (TextUtils.isEmpty(result)) {
            result = DefaultValueProvider.getDefaultCountryCode();
            setCountryCode(result);
        }
        return result;
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString("cc", countryCode).apply();
    }

    public String getPosition() {
        return preferences.getString("pos", "");
    }

    public void setPosition(String position) {
        preferences.edit().putString("pos", position).apply();
    }
}
