/*
 * Each test starts a MockWebServer and points the tracking.endpoint property at it before any
 * activity builds its injected Api. It also replaces Rx's computation scheduler with a
 * TestScheduler, so batching fires only when the clock is advanced; tearDown undoes both. Requests
 * are read from the server with a timeout, and results posted back to the main thread are awaited
 * by idling the main looper in a polling loop.
 */
package com.renlatia.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renlatia.android.app.App;
import com.renlatia.android.app.dagger.ApplicationComponent;
import com.renlatia.android.model.analytics.universal.UniversalEvent;
import com.renlatia.android.net.Api;
import com.renlatia.android.net.CookieController;
import com.renlatia.android.net.PersistentCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The network stack as App builds it, reached through an activity's injected api; the tracking
 * endpoint is a local server and the 10-second batching runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Bodies are compared as whole text, so the key order here must match the order the serializer
     * writes UniversalEvent's fields; %s takes the type.
     */
    private static final String EVENT_JSON = "{\"type\":\"%s\",\"target\":\"hotel\",\"targetLabel\":\"Hotel\",\"effect\":\"open\",\"category\":\"search\"}";

    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws IOException {
        server.start();
        // Set before any activity is built, so its Api posts to the local server, where requests
        // arrive at path /.
        System.setProperty("tracking.endpoint", server.url("/").toString());
        // Every computation scheduler Rx hands out becomes the test clock, so time-based operators
        // wait for advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() throws IOException {
        // Resetting the hooks keeps the test clock from leaking into later tests.
        RxJavaHooks.reset();
        System.clearProperty("tracking.endpoint");
        server.shutdown();
    }

    private Api api() {
        return Robolectric.setupActivity(WebActivity.class).api.get();
    }

    private void track(Api api, String... types) {
        for (String type : types) {
            api.trackEvent(new UniversalEvent(type, "hotel", "Hotel", "open", "search"));
        }
        // Ten seconds on the test clock closes one batch window and flushes everything tracked
        // since the last advance.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
    }

    private RecordedRequest send(Api api, String... types) throws InterruptedException {
        track(api, types);
        // Waits up to ten real seconds and returns null if no request arrives in that time.
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    private static void awaitMainLooper(Callable<Boolean> condition) throws Exception {
        final long deadline = System.currentTimeMillis() + 10_000;
        // Idling runs the tasks posted to the main thread, and the short sleep lets the network
        // threads progress. After ten seconds the loop gives up silently and leaves the failure to
        // the caller's assertion.
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void eventsGoOutInBatchesAsOneJsonPost() throws Exception {
        // One queued response for each expected request, since the server answers from this queue
        // in order.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        final Api api = api();

        final RecordedRequest batch = send(api, "click", "view");
        assertEquals("POST /", batch.getMethod() + " " + batch.getPath());
        assertEquals("Android (" + android.os.Build.FINGERPRINT + ")", batch.getHeader("User-Agent"));
        assertTrue(batch.getHeader("Content-Type").startsWith("application/json"));
        // Both events tracked before one advance arrive as one JSON array, in the order they were
        // tracked.
        assertEquals("[" + String.format(EVENT_JSON, "click") + "," + String.format(EVENT_JSON, "view") + "]", batch.getBody().readUtf8());

        // Only the event tracked after the first flush goes out, so a batch never resends earlier
        // events.
        assertEquals("[" + String.format(EVENT_JSON, "scroll") + "]", send(api, "scroll").getBody().readUtf8());
    }

    @Test
    public void clientSendsTheUserIdAndKeepsTheCookiesItIsSent() throws Exception {
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "hs_session=abc"));
        final Api api = api();
        final ApplicationComponent component = App.getComponent(app);
        // Before any request, the cookie handler already holds user_id set to the stored uid for
        // api.example.
        assertEquals(Collections.singletonList("user_id=" + component.getPreferencesController().getUid()),
                cookiesSentTo("https://api.example/"));

        send(api, "click");
        final CookieController cookies = component.getCookieController();
        // The session id is set asynchronously after the response, so the test polls the main
        // looper until it appears.
        awaitMainLooper(() -> !cookies.getSessionId().isEmpty());
        assertEquals("abc", cookies.getSessionId());
        // A fresh store on the same context reads hs_session from preferences, so the cookie was
        // persisted and not only held in memory.
        assertEquals("abc", new CookieController(new PersistentCookieStore(app)).getSessionId());
        // ACCEPT_ALL keeps a cookie that names another domain than the server's.
        CookieHandler.getDefault().put(URI.create("https://api.example/"),
                Collections.singletonMap("Set-Cookie", Collections.singletonList("other=1; Domain=other.example")));
        assertEquals(Collections.singletonList("other=1"), cookiesSentTo("https://other.example/"));
    }

    private static List<String> cookiesSentTo(String uri) throws IOException {
        // Passes empty request headers and returns the Cookie entry, whose items take the form
        // name=value.
        return CookieHandler.getDefault().get(URI.create(uri), Collections.<String, List<String>>emptyMap()).get("Cookie");
    }

    @Test
    public void unknownHostShowsAToastWithoutACrash() throws Exception {
        // Replaces setUp's local server with a host under .invalid, which never resolves, so the
        // request fails with an unknown-host error.
        System.setProperty("tracking.endpoint", "http://tracking.invalid");
        track(api(), "click");
        // The toast appears on the main thread after the failed request, so the test polls the
        // looper for it.
        awaitMainLooper(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internet connection problem!", ShadowToast.getTextOfLatestToast());
    }
}
