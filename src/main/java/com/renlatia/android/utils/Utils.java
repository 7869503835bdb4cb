/*
 * Stateless static helpers. Log calls pass straight through to android.util.Log at info or error
 * level. The language comes from Language, and the currency comes from the user settings reached
 * through the app's component.
 */
package com.renlatia.android.utils;

import android.content.Context;
import android.util.Log;

import com.renlatia.android.app.App;
import com.renlatia.android.model.Language;

import java.util.Currency;

/**
 * Logging through android.util.Log, and the language and currency the app shows its pages in.
 */
public final class Utils {

    private Utils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    /**
     * Same as logError with a throwable: exceptions are written at error level and sent nowhere
     * else.
     */
    public static void logException(String tag, String msg, Throwable throwable) {
        logError(tag, msg, throwable);
    }

    public static String getLanguageCode() {
        return Language.getAppLanguageCode();
    }

    /**
     * The currency of the user's locale; getLocale already falls back to Locale.US when the
     * stored country has no currency.
     */
    public static String getCurrency(Context context) {
        // Needs a context whose App component is available. Example: a locale of de with country
        // DE gives EUR, which WebActivityTest expects as cur=EUR.
        return Currency.getInstance(App.getComponent(context).getUserSettingsController().getLocale()).getCurrencyCode();
    }
}
