/*
 * Drives PersistentCookieStore across rebuilds on the same preferences. Cookies added to one
 * instance must come back from a new one with their max age reduced by the time that has passed,
 * and an expired cookie must be dropped on load. remove and removeAll must reach the stored copy
 * as well.
 */
package com.renlatia.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renlatia.android.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every cookie shares domain and path, so two of them are equal exactly when their names
     * match, case ignored.
     */
    private static HttpCookie cookie(String name, long maxAge) {
        final HttpCookie cookie = new HttpCookie(name, "abc");
        cookie.setDomain("api.example");
        cookie.setPath("/");
        cookie.setMaxAge(maxAge);
        return cookie;
    }

    @Test
    public void rebuiltStoreKeepsEachCookiesExpiryAndDropsExpiredOnes() throws Exception {
        // The store App's component seeded with user_id, on the same preferences.
        App.getComponent(app).getCookieController();
        final PersistentCookieStore store = new PersistentCookieStore(app);
        final URI uri = URI.create("https://api.example/");
        // One second of max age plus the 1.1-second sleep makes hs_session expire before the
        // rebuild, while keep still has about 3599 seconds left.
        store.add(uri, cookie("hs_session", 1));
        store.add(uri, cookie("keep", 3600));
        Thread.sleep(1100);
        final PersistentCookieStore rebuilt = new PersistentCookieStore(app);
        // The expired session cookie was deleted on load, so the controller finds no session id.
        assertEquals("", new CookieController(rebuilt).getSessionId());
        // The two are the user_id seeded by the component and keep.
        assertEquals(2, rebuilt.get(uri).size());
        for (HttpCookie kept : rebuilt.get(uri)) {
            // user_id's expiry is not checked. keep must fall strictly between 3590 and 3600
            // seconds, which shows the elapsed time was subtracted.
            assertTrue(kept.getName(), kept.getName().equals("user_id") || kept.getMaxAge() > 3590 && kept.getMaxAge() < 3600);
        }
        // The cookies' domain api.example does not match other.example, so nothing comes back.
        assertEquals(0, rebuilt.get(URI.create("https://other.example/")).size());

        // A null URI removes the cookie from whichever host holds it, and a fresh store then sees
        // only user_id.
        assertTrue(rebuilt.remove(null, cookie("keep", 3600)));
        assertEquals(1, new PersistentCookieStore(app).getCookies().size());
        assertTrue(rebuilt.removeAll());
        // After removeAll the file is empty, so a new store has no hosts.
        assertTrue(new PersistentCookieStore(app).getURIs().isEmpty());
    }
}
