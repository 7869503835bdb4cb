/*
 * Declares a Retrofit endpoint that posts a batch of universal events as UTF-8 JSON to the service
 * root and hands the outcome to a callback asynchronously.
 */
package com.renlatia.android.net;

import com.renlatia.android.model.analytics.universal.UniversalEvent;

import java.util.List;

import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface TrackingService {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/")
    void sendUniversalEvent(@Body List<UniversalEvent> events, ResponseCallback callback);
}
