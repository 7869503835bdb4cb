/*
 * Batches analytics events and sends each batch to the TrackingService, and builds HTTPS addresses
 * for the API host. trackEvent pushes into a PublishSubject that the constructor subscribes to
 * once, so events tracked after construction flow into the batching chain. A shared
 * DefaultResponseCallback logs each batch's outcome. The static URL helpers pick the host from
 * App.isDevelopment().
 */
package com.renlatia.android.net;

import android.os.Build;

import com.renlatia.android.app.App;
import com.renlatia.android.model.analytics.universal.UniversalEvent;
import com.renlatia.android.utils.Utils;

import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class Api {

  /**
   * Computed once when the class loads, from the device build fingerprint.
   */
  public static final String USER_AGENT = "Android (" + Build.FINGERPRINT + ")";

  private final TrackingService trackingService;
  private final ResponseCallback responseCallback = new DefaultResponseCallback();
  private final PublishSubject<UniversalEvent> eventSubject = PublishSubject.create();

  public Api(TrackingService trackingService) {
    this.trackingService = trackingService;

    // Tracked events are collected into lists and each list is sent to the tracking service
    eventSubject
        .publish(new Func1<Observable<UniversalEvent>, Observable<List<UniversalEvent>>>() {
          @Override public Observable<List<UniversalEvent>> call(Observable<UniversalEvent> events) {
            // publish shares one upstream subscription between buffer and its debounce boundary,
            // so both see the same events. A list closes once no event has arrived for 10 seconds.
            // Example: events at 0 s, 3 s and 8 s go out together as one list at 18 s.
            return events.buffer(events.debounce(10L, TimeUnit.SECONDS));
          }
        })
        .subscribe(new Action1<List<UniversalEvent>>() {
          @Override public void call(List<UniversalEvent> events) {
            trackingService.sendUniversalEvent(events, responseCallback);
          }
        },
        new Action1<Throwable>() {
          // An error ends this subscription, so events tracked afterwards are no longer sent.
          @Override public void call(Throwable throwable) {
            Utils.logException("API-tracking", "Can not send cached tracking events!", throwable);
          }
        });
  }

  /**
   * Queues an event; it is sent with the others handed on until 10 seconds pass without one.
   */
  public void trackEvent(UniversalEvent event) {
    eventSubject.onNext(event);
  }

  public static String getHost() {
    return App.isDevelopment() ? "api.example" : "beta-api.example";
  }

  public static String buildUrl(String path) {
    return "https://" + getHost() + path;
  }

  public static URI getBaseUri() {
    return URI.create(buildUrl("/"));
  }

  private static class DefaultResponseCallback extends ResponseCallback {

    @Override public void success(Response response) {
      if (!App.isDevelopment()) {
        Utils.log("Api-Response", "Response: " + (response == null ? "NULL" : response.getStatus()));
      }
    }

    @Override public void failure(RetrofitError error) {
      if (!App.isDevelopment()) {
        // Uses the HTTP reason phrase when a response exists; a failure without one, such as a
        // network error, logs the exception message instead.
        Utils.logError("Api-Response", "Response error: " + (error.getResponse() == null ? error.getMessage() : error.getResponse().getReason()));
      }
    }
  }

}
