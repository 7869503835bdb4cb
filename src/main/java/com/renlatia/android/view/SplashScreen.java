/*
 * Entry screen that shows the splash layout, reports an AdWords conversion, and logs and registers
 * the launching link as a referrer. It then starts WebActivity and finishes itself, all within
 * onCreate.
 */
package com.renlatia.android.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.renlatia.android.R;
import com.renlatia.android.app.App;
import com.renlatia.android.utils.Utils;

public final class SplashScreen extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", false);
        final Uri data = getIntent().getData();
        Utils.log("Splash", "Link: " + data);
        AdWordsConversionReporter.registerReferrer(getApplicationContext(), data);
        // A missing link becomes a null referrer rather than the text "null".
        handleReferrer(data == null ? null : data.toString());
        if (!App.isDevelopment() && data != null) {
            Toast.makeText(this, "Referrer: " + data, Toast.LENGTH_LONG).show();
        }
        openWebActivity();
        // Finishing here keeps the splash out of the back stack, so pressing Back from WebActivity
        // does not return to this screen.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent; the referrer handling in onCreate does not run again
        // for it.
        setIntent(intent);
    }

    private void handleReferrer(String referrer) {
    }

    private void openWebActivity() {
        startActivity(new Intent(this, WebActivity.class));
    }
}
