package com.jaltevik.quanya.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts to the pay server (BaseUrl.PAYBase), outside Retrofit: the answer comes to a NetCall
 * on OkHttp's thread.
 */
public class PayHttpUtils {

    private static volatile PayHttpUtils instance;

    private final OkHttpClient client;

    private PayHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static PayHttpUtils getInstance() {
        if (instance == null) {
            synchronized (PayHttpUtils.class) {
                if (instance == null) {
                    instance = new PayHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs body to url. Any answer of the server goes to success (the caller reads the body);
     * no answer (no connection, a timeout) goes to failed.
     */
    public void postDataAsyn(String url, FormBody body, final NetCall netCall) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                netCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                netCall.success(call, response);
            }
        });
    }

    public interface NetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
