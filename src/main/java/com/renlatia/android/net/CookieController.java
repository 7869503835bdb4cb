/*
 * Reads the session cookie's value out of the persistent cookie store.
 */
package com.renlatia.android.net;

import java.net.HttpCookie;

public final class CookieController {

  private final PersistentCookieStore cookieStore;

  public CookieController(PersistentCookieStore cookieStore) {
    this.cookieStore = cookieStore;
  }

  public String getSessionId() {
    return findCookieValue("hs_session");
  }

  /**
   * Returns the value of the first unexpired cookie whose name matches ignoring case, in the
   * store's iteration order, or an empty string when none matches.
   */
  private String findCookieValue(String cookieName) {
    String value = "";

    for (HttpCookie cookie : cookieStore.getCookies()) {
      if (cookieName.equalsIgnoreCase(cookie.getName()) && !cookie.hasExpired()) {
        value = cookie.getValue();
        break;
      }
    }

    return value;
  }

}
