package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the unified-pay plugin (the plugin is not served; there is no payment channel on
 * this build): it never pays. sendPayRequest(...) answers, on the main thread, with the result code
 * "1000" (not paid) and a JSON result text saying so, to the context given to getInstance(...)
 * when that context is a UnifyPayListener. clean() lets the context go.
 */
public class UnifyPayPlugin {

    /** The result code of a request that was not paid. */
    private static final String NOT_PAID = "1000";

    private static UnifyPayPlugin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        instance.context = context;
        return instance;
    }

    public void sendPayRequest(final UnifyPayRequest request) {
        final Context requester = context;
        handler.post(() -> {
            if (requester instanceof UnifyPayListener && requester == context) {
                ((UnifyPayListener) requester).onResult(NOT_PAID, resultInfo(request));
            }
        });
    }

    public void clean() {
        context = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static String resultInfo(UnifyPayRequest request) {
        try {
            return new JSONObject()
                    .put("resultMsg", "未支付：本机没有可用的支付渠道")
                    .put("payChannel", request.payChannel)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
