package com.jaltevik.quanya.utils;

import com.jaltevik.quanya.http.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The two steps every request goes through: the request on an io thread, the answer on the main
 * thread; and a failed request (no network, no server, an unreadable answer) turned into an answer
 * with code -1 and a message, which the screens show as they show a refusal.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorReturn(throwable -> {
            LogUtils.e("RxUtils", throwable.toString());
            return (T) new BaseResponse<>(-1, "网络连接失败，请稍后重试");
        });
    }
}
