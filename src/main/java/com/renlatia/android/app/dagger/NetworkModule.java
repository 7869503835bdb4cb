/*
 * Creates the networking objects the graph caches. These are a cookie store seeded with the user's
 * id, and an OkHttp client that shares that store through a process-wide cookie manager, sets the
 * User-Agent and retries timeouts. On top of that client sit a Retrofit adapter and a service for
 * tracking calls. The module keeps no state; the factories call these methods and the component
 * caches each result.
 */
package com.renlatia.android.app.dagger;

import android.content.Context;
import android.util.Base64;

import com.jakewharton.retrofit.Ok3Client;
import com.renlatia.android.BuildConfig;
import com.renlatia.android.app.App;
import com.renlatia.android.managers.PreferencesController;
import com.renlatia.android.managers.Toaster;
import com.renlatia.android.net.Api;
import com.renlatia.android.net.PersistentCookieStore;
import com.renlatia.android.net.TrackingService;
import com.renlatia.android.utils.Utils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class NetworkModule
{
    PersistentCookieStore createPersistentCookieStore(Context context,
                                                      PreferencesController preferences)
    {
        final PersistentCookieStore store = new PersistentCookieStore(context.getApplicationContext());
        // Builds one Set-Cookie style header with a fixed expiry, the stored uid and Api's host as
        // domain, then parses it into cookies; each cookie is stored under Api's base URI.
        final List<HttpCookie> cookies = HttpCookie.parse(
                "user_id=" + preferences.getUid() +
                "; expires=Wed, 14-Mar-2035 11:11:11 GMT" +
                "; domain=" + Api.getHost() +
                "; path=/");
        for (HttpCookie cookie : cookies)
        {
            store.add(Api.getBaseUri(), cookie);
        }
        return store;
    }

    OkHttpClient createOkHttpClient(final Toaster toaster, final PersistentCookieStore cookieStore)
    {
        // ACCEPT_ALL keeps every cookie servers send, and setDefault makes this manager the
        // handler for the whole process, so java.net connections outside OkHttp use the same
        // store.
        final CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        return new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .followSslRedirects(true)
                .followRedirects(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor()
                {
                    @Override
                    public Response intercept(Chain chain) throws IOException
                    {
                        final Request original = chain.request();
                        // header replaces any User-Agent the caller set rather than adding a
                        // second one.
                        final Request request = original.newBuilder()
                                .header("User-Agent", Api.USER_AGENT)
                                .build();

                        return proceedWithRetry(toaster, chain, request, 0);
                    }
                })
                .build();
    }

    // Retries a timed-out request up to five times before giving up.
    private Response proceedWithRetry(Toaster toaster, Interceptor.Chain chain, Request request, int attempt) throws IOException
    {
        Response response;
        try
        {
            // Application interceptors may call proceed more than once, which is what lets the
            // retry below resend the same request.
            response = chain.proceed(request);
        }
        catch (UnknownHostException e)
        {
            // An unknown host is treated as having no connection: the user sees a toast and the
            // exception propagates without a retry; other IOExceptions propagate with no toast.
            toaster.show("Internet connection problem!", true);
            throw e;
        }
        catch (InterruptedIOException e)
        {
            // SocketTimeoutException is an InterruptedIOException, so timeouts land here. Trace:
            // attempt 0 fails and recurses with tryCount 1; when attempt 5 fails, tryCount 6
            // exceeds 5. After six calls to proceed the error is logged and rethrown, and each
            // retry adds a stack frame.
            final int tryCount = attempt + 1;
            if (tryCount <= 5)
            {
                response = proceedWithRetry(toaster, chain, request, tryCount);
            }
            else
            {
                Utils.logError("Network", "That weird timeout error!", e);
                throw e;
            }
        }
        return response;
    }

    RestAdapter createTrackingRestAdapter(OkHttpClient client)
    {
        final RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setClient(new Ok3Client(client));
        // isDevelopment compares two fixed, different strings, so it returns true and this first
        // branch is the one taken.
        if (App.isDevelopment())
        {
            restAdapterBuilder
                    .setLogLevel(BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                    .setEndpoint(System.getProperty("tracking.endpoint", "https://tracking.travelsite.example"));
        }
        else
        {
            // The Basic-auth "user:password" comes from the system property tracking.credentials,
            // so none is built into the app; without it no Authorization header is sent.
            final String credentials = System.getProperty("tracking.credentials");
            restAdapterBuilder
                    .setRequestInterceptor(new RequestInterceptor()
                    {
                        @Override
                        public void intercept(RequestFacade request)
                        {
                            // credentials was read once when the adapter was built; the header is
                            // added to each request only when the property was present.
                            if (credentials != null)
                            {
                                // NO_WRAP keeps the encoded value on one line; the default flags
                                // end it with a newline, which would break the header.
                                request.addHeader("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
                            }
                        }
                    })
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint("https://tracking.dev-travelsite.example");
        }

        return restAdapterBuilder.build();
    }

    TrackingService createTrackingService(RestAdapter restAdapter)
    {
        // Returns a Retrofit-generated proxy whose methods send TrackingService's declared
        // requests through this adapter.
        return restAdapter.create(TrackingService.class);
    }
}
