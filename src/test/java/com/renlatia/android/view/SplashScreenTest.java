/*
 * Checks that a launcher start and an https link both resolve to SplashScreen in the manifest. In
 * each case it must log the conversion report and the link, start WebActivity and finish itself.
 * Logs accumulate across both hand-offs in one test, so the second call's report check can match
 * lines from the first; only the link-specific lines tell them apart.
 */
package com.renlatia.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.renlatia.android.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static final String LINK = "https://apps.travel.example/deals?x=1";

    @Test
    public void splashReportsTheLaunchAndHandsOffToTheWebScreen() {
        assertHandsOff(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "Link: null");
        assertHandsOff(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE), "Link: " + LINK);
        // Only the link start logs the referrer link, which it forwards to the conversion
        // tracking.
        assertTrue(Logs.contain("AdWordsConversion", "referrer link: " + LINK));
    }

    private static void assertHandsOff(Intent intent, String logged) {
        // Limiting the intent to the app's package means only its own manifest filters take part
        // in resolution.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final String resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(SplashScreen.class.getName(), resolved);
        // setup runs the lifecycle through resume, so the logs and hand-off checked next must
        // already have happened by then.
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        assertTrue(Logs.contain("AdWordsConversion", "report id="));
        assertTrue(Logs.contain("Splash", logged));
        assertEquals(WebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // isFinishing confirms that the splash finishes itself after handing off and so leaves the
        // back stack.
        assertTrue(splash.isFinishing());
    }
}
