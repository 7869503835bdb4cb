/*
 * Keeps two copies of the same cookies in step: an in-memory map from host URI to cookie list,
 * which answers every lookup, and a preferences file that only the constructor reads back. Every
 * mutating method changes the map first and then applies the matching preference edit
 * asynchronously. All public methods synchronize on the store, so the two copies change together.
 * Reads never touch the file, and expired cookies stay in the map but are filtered out of every
 * result.
 */
package com.renlatia.android.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cookie store for CookieManager that keeps every cookie in the app's SharedPreferences, encoded
 * as a CookieProto, so a store built later on the same Context reads them back. Each cookie is
 * filed under the host of the URI it came from; the preference key is that URI, '|' and the
 * cookie's name, domain and path.
 */
public final class PersistentCookieStore implements CookieStore {

  /**
   * The preferences file named cookies, private to the app; each entry maps the composite key from
   * preferenceKey to one encoded cookie.
   */
  private final SharedPreferences preferences;
  /**
   * Always keyed by hostUri values, never by the raw request URI. cookiesFor creates lists on
   * demand, and remove drops lists that become empty.
   */
  private final Map<URI, List<HttpCookie>> cookies = new HashMap<>();

  public PersistentCookieStore(Context context) {
    preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
      final String key = entry.getKey();
      final HttpCookie cookie = decode(String.valueOf(entry.getValue()));
      // An entry that decodes to null, or whose remaining max age has run out, is deleted from the
      // file instead of being loaded.
      if (cookie == null || cookie.hasExpired()) {
        preferences.edit().remove(key).apply();
      } else {
        cookiesFor(URI.create(key.substring(0, key.indexOf('|')))).add(cookie);
      }
    }
  }

  /**
   * Replaces an equal cookie (same name, domain and path); a max age of 0 only removes it.
   */
  @Override
  public synchronized void add(URI uri, HttpCookie cookie) {
    final URI key = hostUri(uri);
    // Removing first keeps at most one equal cookie per host, so a new value or expiry replaces
    // the old one in both the map and the file.
    remove(key, cookie);
    // Max age 0 means delete now. A negative (session) max age is still stored and persisted like
    // any other.
    if (cookie.getMaxAge() != 0) {
      cookiesFor(key).add(cookie);
      // The preference key repeats the equality fields, so a replacing cookie overwrites the same
      // entry.
      preferences.edit().putString(preferenceKey(key, cookie), encode(cookie)).apply();
    }
  }

  /**
   * The unexpired cookies whose domain matches the URI's host.
   */
  @Override
  public synchronized List<HttpCookie> get(URI uri) {
    final List<HttpCookie> result = new ArrayList<>();
    for (HttpCookie cookie : getCookies()) {
      // Matching uses the cookie's domain attribute, not the host it was filed under. A cookie
      // with no domain never matches.
      if (HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
        result.add(cookie);
      }
    }
    return result;
  }

  @Override
  public synchronized List<HttpCookie> getCookies() {
    final List<HttpCookie> result = new ArrayList<>();
    for (List<HttpCookie> list : cookies.values()) {
      for (HttpCookie cookie : list) {
        // contains uses HttpCookie.equals, so a cookie filed under several hosts is listed only
        // once.
        if (!cookie.hasExpired() && !result.contains(cookie)) {
          result.add(cookie);
        }
      }
    }
    return result;
  }

  @Override
  public synchronized List<URI> getURIs() {
    return new ArrayList<>(cookies.keySet());
  }

  /**
   * With a null URI the cookie is removed whichever URI it was filed under.
   */
  @Override
  public synchronized boolean remove(URI uri, HttpCookie cookie) {
    boolean removed = false;
    // A non-null URI is reduced to its host form first, so it must have the same host the cookie
    // was added under.
    final URI key = uri == null ? null : hostUri(uri);
    for (Iterator<Map.Entry<URI, List<HttpCookie>>> entries = cookies.entrySet().iterator(); entries.hasNext(); ) {
      final Map.Entry<URI, List<HttpCookie>> entry = entries.next();
      if (key != null && !key.equals(entry.getKey())) {
        continue;
      }
      for (Iterator<HttpCookie> stored = entry.getValue().iterator(); stored.hasNext(); ) {
        final HttpCookie storedCookie = stored.next();
        // Equality means the same name (case ignored), domain and path; value and expiry play no
        // part.
        if (storedCookie.equals(cookie)) {
          stored.remove();
          // The key is rebuilt from the entry's host and the stored cookie, which gives exactly
          // what add wrote.
          preferences.edit().remove(preferenceKey(entry.getKey(), storedCookie)).apply();
          removed = true;
        }
      }
      // Empty lists are dropped so that getURIs lists only hosts that still hold cookies.
      if (entry.getValue().isEmpty()) {
        entries.remove();
      }
    }
    return removed;
  }

  @Override
  public synchronized boolean removeAll() {
    // True when any host held cookies beforehand, even if all of them had expired.
    final boolean hadCookies = !cookies.isEmpty();
    cookies.clear();
    // Clears the whole file, so a store built afterwards starts empty.
    preferences.edit().clear().apply();
    return hadCookies;
  }

  private List<HttpCookie> cookiesFor(URI key) {
    List<HttpCookie> list = cookies.get(key);
    if (list == null) {
      list = new ArrayList<>();
      cookies.put(key, list);
    }
    return list;
  }

  private static URI hostUri(URI uri) {
    // Scheme, port, path and query are all dropped.
    return URI.create("http://" + uri.getHost());
  }

  private static String preferenceKey(URI key, HttpCookie cookie) {
    return key + "|" + cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
  }

  /**
   * creationTime is now, so a later decode can tell how much of maxAge is left.
   */
  private static String encode(HttpCookie cookie) {
    final CookieProto proto = new CookieProto.Builder()
        .name(cookie.getName())
        .value(cookie.getValue())
        .comment(cookie.getComment())
        .commentURL(cookie.getCommentURL())
        .domain(cookie.getDomain())
        .creationTime(System.currentTimeMillis())
        .maxAge(cookie.getMaxAge())
        .path(cookie.getPath())
        .portlist(cookie.getPortlist())
        .version(cookie.getVersion())
        .secure(cookie.getSecure())
        .discard(cookie.getDiscard())
        .httpOnly(cookie.isHttpOnly())
        .build();
    // NO_WRAP keeps the text on one line, and decode uses the same flag.
    return Base64.encodeToString(CookieProto.ADAPTER.encode(proto), Base64.NO_WRAP);
  }

  /**
   * A cookie with an expiry gets what is left of its max age, 0 once it has passed; a session
   * cookie (max age -1) keeps -1. Returns null for a value that can't be decoded.
   */
  private static HttpCookie decode(String encoded) {
    final CookieProto proto;
    try {
      proto = CookieProto.ADAPTER.decode(Base64.decode(encoded, Base64.NO_WRAP));
    } catch (IOException e) {
      return null;
    }
    final HttpCookie cookie = new HttpCookie(proto.name, proto.value);
    cookie.setComment(proto.comment);
    cookie.setCommentURL(proto.commentURL);
    cookie.setDomain(proto.domain);
    cookie.setPath(proto.path);
    cookie.setPortlist(proto.portlist);
    // Optional fields are copied only when present, so HttpCookie's own defaults stay in place
    // otherwise.
    if (proto.version != null) cookie.setVersion(proto.version);
    if (proto.secure != null) cookie.setSecure(proto.secure);
    if (proto.discard != null) cookie.setDiscard(proto.discard);
    if (proto.httpOnly != null) cookie.setHttpOnly(proto.httpOnly);
    if (proto.maxAge < 0) {
      cookie.setMaxAge(proto.maxAge);
    } else {
      // Example: a stored maxAge of 60 with creationTime 10 seconds ago gives 60 - 10 = 50. A
      // 10-second cookie read 20 seconds later clamps to 0, which hasExpired treats as expired.
      final long elapsedSeconds = (System.currentTimeMillis() - proto.creationTime) / 1000;
      cookie.setMaxAge(Math.max(0, proto.maxAge - elapsedSeconds));
    }
    return cookie;
  }
}
