/*
 * Runs WebActivity under Robolectric with a shadowed WebView that records loads and history
 * instead of rendering. Tests call the activity's WebViewClient by hand to simulate page events,
 * toggle the shadow's back state, and recreate the activity to test saved state. They also read
 * the loader view's private animator by reflection to check that it runs only while the view is
 * shown and attached.
 */
package com.renlatia.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renlatia.android.Logs;
import com.renlatia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String PAGE = "https://apps.travel.example/hotels";

    private static WebView webView(WebActivity activity) {
        return activity.findViewById(R.id.browser_view);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void loadsTheStartUrlForTheUserLocale() {
        final WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        // The query keys plf, lan, cur and pos carry android, the app language de, the de-DE
        // locale's currency EUR and the stored country DE.
        assertEquals("https://apps.travel.example/?plf=android&lan=de&cur=EUR&pos=DE",
                shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void pageLoadsSwapTheRingForTheProgressBarAndLinksStayInTheWebView() {
        final WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        final View loader = activity.findViewById(R.id.browser_loader);
        final View progress = activity.findViewById(R.id.browser_progress);
        final WebView webView = webView(activity);
        final WebViewClient client = shadowOf(webView).getWebViewClient();
        // Before any page event, the ring shows and the progress bar is hidden.
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        // Page events are simulated by calling the client directly.
        client.onPageStarted(webView, PAGE, null);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Finishing the page hides the progress bar.
        client.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, progress.getVisibility());

        // Returning true means the app handles the link itself, and it does so by loading the link
        // in the same WebView, as the last loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, PAGE));
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughTheWebHistoryBeforeLeaving() {
        final WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        final ShadowWebView webView = shadowOf(webView(activity));
        webView.setCanGoBack(true);
        activity.onBackPressed();
        // With history available, back calls goBack once and keeps the activity open.
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        activity.onBackPressed();
        // The count stays at 1: with no history, back does not call goBack and finishes the
        // activity instead.
        assertEquals(1, webView.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenRestoresItsPageInsteadOfTheStartUrl() {
        final ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        shadowOf(webView(controller.get())).pushEntryToHistory(PAGE);
        // recreate saves and restores instance state, so the new WebView comes back showing PAGE.
        controller.recreate();
        assertEquals(PAGE, webView(controller.get()).getUrl());
        // Only one Url: line across both instances, so the recreated one restores its page without
        // loading a start URL.
        assertEquals(1, Logs.count("WebActivity", "Url: "));
    }

    @Test
    public void loaderRingSpinsOnlyWhileShownAndAttached() throws Exception {
        final ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        final SpinningRingView loader = controller.get().findViewById(R.id.browser_loader);
        // animator is private, so reflection reads it, and renaming the field breaks this test.
        final Field field = SpinningRingView.class.getDeclaredField("animator");
        field.setAccessible(true);
        final ValueAnimator animator = (ValueAnimator) field.get(loader);
        loader.setVisibility(View.GONE);
        // Hiding the view stops the animation, and showing it again restarts it.
        assertFalse(animator.isStarted());
        loader.setVisibility(View.VISIBLE);
        assertTrue(animator.isStarted());

        final ViewGroup parent = (ViewGroup) loader.getParent();
        parent.removeView(loader);
        // Detaching stops the animation even while the view stays visible, and attaching it again
        // restarts it.
        assertFalse(animator.isStarted());
        parent.addView(loader);
        assertTrue(animator.isStarted());
        controller.destroy();
        // Destroying the activity detaches the view, so the animator stops.
        assertFalse(animator.isStarted());
    }
}
