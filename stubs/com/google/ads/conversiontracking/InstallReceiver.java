/*
 * Only logs the install-referrer broadcast, unlike the library's receiver.
 */
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the conversion-tracking library's install-referrer receiver, which no registry
 * here serves. It logs the broadcast it was handed and sends nothing.
 */
public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AdWordsConversion", "install referrer: " + intent.getAction() + " "
                + intent.getStringExtra("referrer"));
    }
}
