/*
 * Follows the chain of started activities one hop at a time. Each intent is resolved against the
 * app's own manifest, the resolved class is run through the full Robolectric lifecycle, and the
 * intent that activity starts becomes the next hop. Output goes to standard out and nothing is
 * asserted, so the run passes whenever every hop resolves and starts.
 */
package com.renlatia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: what Android's launcher does, under Robolectric. Resolves the
 * MAIN/LAUNCHER activity (or the one a -Dlink=<uri> opens) from the manifest, starts it, starts
 * the activity it hands off to, and prints what the screen shows. The normal test run leaves it
 * out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // A JVM system property; when it is absent, the run is an ordinary launcher start.
        final String link = System.getProperty("link");
        final Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Restricting to the app's package limits resolution to its own manifest. If nothing
        // matches, resolveActivity returns null and the run fails at the next line.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent next = intent;
        while (next != null) {
            final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            final Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            System.out.println("Starting " + type.getName());
            // setup drives create, start, resume and visible, so anything the activity starts
            // during those steps is recorded.
            final Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Only the first started intent is followed. The loop ends at the first activity that
            // starts nothing, and that activity is printed.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                show(activity);
            }
        }
    }

    private static void show(Activity activity) {
        // Assumes the final activity's layout holds browser_view, browser_loader and
        // browser_progress.
        final WebView webView = activity.findViewById(R.id.browser_view);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // Reports the last URL passed to the WebView's load call; Robolectric does not render the
        // page.
        System.out.println("Web view loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Loader ring visible: " + visible(activity.findViewById(R.id.browser_loader)));
        System.out.println("Progress bar visible: " + visible(activity.findViewById(R.id.browser_progress)));
        System.out.println("Web view visible: " + visible(webView));
    }

    private static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
