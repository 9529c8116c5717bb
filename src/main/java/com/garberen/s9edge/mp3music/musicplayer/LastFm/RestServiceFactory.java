/*
 * Builds a Retrofit client for the given endpoint and interface. It is backed by an OkHttp client
 * with a disk cache in the app cache directory, a connect timeout and a request interceptor.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestServiceFactory {

    public static <T> T createService(Context context, String endpoint, Class<T> clazz) {
        OkHttpClient okHttpClient =
                new OkHttpClient();

        int cacheSize = 1024 * 1024; // 1 MiB
        // 1024 * 1024 gives a 1,048,576-byte cache, and the directory comes from the application
        // context, so every caller's context yields the same directory.
        Cache cache = new Cache(context.getApplicationContext().getCacheDir(), cacheSize);
        okHttpClient.setCache(cache);
        okHttpClient.setConnectTimeout(40, TimeUnit.SECONDS);

        RequestInterceptor requestInterceptor = new LastFmRequestInterceptor();

        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(okHttpClient))
                .build()
                .create(clazz);
    }
}
