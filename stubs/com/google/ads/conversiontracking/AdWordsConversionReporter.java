/*
 * Both calls only log their arguments, while Google's library reports conversions to Google.
 */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for Google's AdWords conversion tracking, which no registry here serves. Each call
 * logs what it was given and sends nothing.
 */
public final class AdWordsConversionReporter {

    private static final String TAG = "AdWordsConversion";

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean isRepeatable) {
        Log.i(TAG, "report id=" + conversionId + " label=" + label + " value=" + value
                + " repeatable=" + isRepeatable);
    }

    public static void registerReferrer(Context context, Uri uri) {
        Log.i(TAG, "referrer link: " + uri);
    }
}
