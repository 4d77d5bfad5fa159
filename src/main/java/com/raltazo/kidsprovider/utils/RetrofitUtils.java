/*
 * Builds Retrofit clients with a Gson converter. Base URLs and the access token come either from
 * PreferenceAccess, read on every call, or from the caller. The public overloads all route through
 * one private builder, which adds an Authorization header only when a token is given. validateUrl
 * lets a "server.url" system property redirect every base URL to another host.
 */
package com.raltazo.kidsprovider.utils;

import android.content.Context;

import com.zenmevan.icareteachersc.preferences.PreferenceAccess;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * Only this context-based overload passes the stored access token. The string-based overloads
     * build clients without an Authorization header.
     */
    public static Retrofit getRetrofit(Context context, OkHttpClient okHttpClient) {
        PreferenceAccess preferenceAccess = new PreferenceAccess(context);

        return getRetrofit(preferenceAccess.getBaseUrl(), preferenceAccess.getAccessToken(), okHttpClient);
    }

    public static Retrofit getRetrofit(Context context) {
        return getRetrofit(context, null);
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return getRetrofit(baseUrl, null, null);
    }

    public static Retrofit getRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        return getRetrofit(baseUrl, null, okHttpClient);
    }

    private static Retrofit getRetrofit(String baseUrl, final String accessToken, OkHttpClient okHttpClient) {
        // newBuilder keeps the caller's client settings, and the interceptor goes only on the
        // copy, leaving the passed client without it.
        OkHttpClient.Builder httpBuilder = (okHttpClient == null) ? new OkHttpClient.Builder() : okHttpClient.newBuilder();

        if (accessToken != null) {
            httpBuilder.addInterceptor(chain -> {
                Request request = chain.request();
                // Headers.add appends, so a request that already carries Authorization ends up
                // with two such headers. The token is sent as stored, with no prefix.
                Headers headers = request.headers().newBuilder().add("Authorization", accessToken).build();
                request = request.newBuilder().headers(headers).build();
                return chain.proceed(request);
            });
        }

        OkHttpClient client = httpBuilder.build();

        return new Retrofit.Builder()
                .baseUrl(validateUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Uses a default OkHttpClient and sends no Authorization header; only the base URL preference
     * differs from getRetrofit.
     */
    public static Retrofit getNotificationRetrofit(Context context) {
        PreferenceAccess preferenceAccess = new PreferenceAccess(context);

        return new Retrofit.Builder()
                .baseUrl(validateUrl(preferenceAccess.getNotificationBaseUrl()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * When the system property "server.url" is set (e.g. http://127.0.0.1:8080/), the scheme, host
     * and port of the URL are replaced by its own and the path is kept; otherwise the URL is
     * returned unchanged. Retrofit still rejects a malformed base URL or one whose path lacks a
     * trailing slash.
     */
    private static String validateUrl(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty())
            return url;
        // When the override is set, HttpUrl.get throws IllegalArgumentException for a malformed
        // server.url or url before Retrofit sees it.
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
