/*
 * Shows toast messages from any thread by posting each request to a Handler bound to the main
 * looper, where the Toast is built and shown.
 */
package com.renlatia.android.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private final Context context;
    private final Handler handler;

    Toaster(Context context) {
        this.context = context;
        // Binding to the main looper lets show() be called from worker threads.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void show(final CharSequence message, final boolean isLong) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
