/*
 * Looks up an app string resource by its resource name at runtime. If the name is unknown or the
 * lookup throws, it logs an error and returns an empty string.
 */
package com.renlatia.android.utils;

import android.content.Context;

public final class StringUtils {
    public static String getStringByName(Context context, String name) {
        String result = "";
        try {
            final int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            // getIdentifier returns 0 when no string resource has this name.
            if (id != 0) {
                result = context.getResources().getString(id);
            } else {
                Utils.logError("Strings", "Unknown name: " + name, new IllegalArgumentException("Can not find resource by name: " + name));
            }
        } catch (Exception e) {
            Utils.logError(Utils.class.getSimpleName(), "Unknown name: " + name, e);
        }
        return result;
    }
}
