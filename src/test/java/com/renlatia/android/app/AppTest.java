/*
 * Checks what App does at start under Robolectric, which creates the App before each test. It
 * covers the locale's country being stored under cc and pos in the storage preferences, the tablet
 * check by smallest width, and the install-referrer broadcast reaching the conversion tracking's
 * log.
 */
package com.renlatia.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.renlatia.android.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences storage() {
        return app.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void startStoresTheLocaleCountry() {
        assertTrue(app instanceof App);
        // de-rDE gives a device locale with country DE; both stored keys and App.getCountryCode
        // report it.
        assertEquals("DE", storage().getString("cc", null));
        assertEquals("DE", storage().getString("pos", null));
        assertEquals("DE", App.getCountryCode());
    }

    @Test
    @Config(qualifiers = "de")
    public void startWithoutCountryStoresAnEmptyPositionOnly() {
        // With no region in the qualifiers, the locale country is empty. pos is still written, as
        // the empty string, while cc is not written at all.
        assertEquals("", storage().getString("pos", null));
        assertFalse(storage().contains("cc"));
    }

    @Test
    public void isTabletFollowsTheSmallestWidthQualifier() {
        assertFalse(App.isTablet(app));
        // setQualifiers reconfigures the running app, so the second check sees a 600dp smallest
        // width where the first saw the default phone size.
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertTrue(App.isTablet(app));
    }

    @Test
    public void installReferrerIsForwardedToTheConversionTracking() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        // The receiver runs on the main looper, so the looper must be idled before the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Logs.contain("AdWordsConversion", "utm_source=test"));
    }
}
