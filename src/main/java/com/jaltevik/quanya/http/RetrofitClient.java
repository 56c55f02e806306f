/*
 * Builds one Retrofit lazily behind a thread-safe singleton: an OkHttp client with 15-second
 * timeouts, a Gson converter for the beans and an RxJava 2 call adapter so service methods can
 * return Observables. Callers get services through getInstance().create(...), all sharing this one
 * client.
 */
package com.jaltevik.quanya.http;

import com.jaltevik.quanya.base.BaseUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on BaseUrl.Base: Gson for the beans, RxJava 2 Observables.
 */
public class RetrofitClient {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built instance, as
     * double-checked locking needs.
     */
    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        // The connect and read timeouts are each 15 seconds; a call waiting longer fails with a
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL that does not end in "/", hence the added slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl.Base + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        // The first check skips the lock once built; the second, under the lock, stops two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new service proxy, but all proxies share the one Retrofit and OkHttp
     * client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
