package com.raltazo.kidsprovider.utils;

import android.content.Context;

import com.raltazo.kidsprovider.preferences.PreferenceAccess;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    public static Retrofit getRetrofit(Context context, OkHttpClient okHttpClient) {
        PreferenceAccess preferenceAccess = new PreferenceAccess(context);

        return getRetrofit(preferenceAccess.getBaseUrl(), preferenceAccess.getAccessToken(), okHttpClient);
    }

    public static Retrofit getRetrofit(Context context) {
        return getRetrofit(context, null);
    }

    /**
     * With no token, no Authorization header is added.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return getRetrofit(baseUrl, null, null);
    }

    /**
     * A passed client is copied with newBuilder, so the token interceptor goes only on the
     * returned copy, not on the caller's client.
     */
    private static Retrofit getRetrofit(String baseUrl, final String accessToken, OkHttpClient okHttpClient) {
        OkHttpClient.Builder httpBuilder = (okHttpClient == null) ? new OkHttpClient.Builder() : okHttpClient.newBuilder();

        if (accessToken != null) {
            // The token is sent as the whole Authorization value with no scheme added. Because add
            // appends, a request that already carries the header ends up with two.
            httpBuilder.addInterceptor(chain -> {
                Request request = chain.request();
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
     * Uses a default client with no token header, separate from any client given to getRetrofit.
     */
    public static Retrofit getNotificationRetrofit(Context context) {
        PreferenceAccess preferenceAccess = new PreferenceAccess(context);

        return new Retrofit.Builder()
                .baseUrl(validateUrl(preferenceAccess.getNotificationBaseUrl()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Returns the URL unchanged. Retrofit still rejects a malformed base URL or one whose path
     * lacks a trailing slash.
     */
    private static String validateUrl(String url) {
        return url;
    }
}
