/*
 * Only logs the kit, whereas Fabric.with initializes it.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric's kit loader, which no registry here serves. It only logs the kit it is
 * given; no crash is reported anywhere.
 */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Crashlytics kit) {
        Log.i("Fabric", "with " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
    }
}
