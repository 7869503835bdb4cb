/*
 * Hands every received broadcast, unchanged, to a fresh instance of the Google Ads
 * conversion-tracking install receiver.
 */
package com.renlatia.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class InstallReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        new com.google.ads.conversiontracking.InstallReceiver().onReceive(context, intent);
    }
}
