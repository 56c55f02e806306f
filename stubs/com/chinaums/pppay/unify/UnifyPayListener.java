package com.chinaums.pppay.unify;

/**
 * Stand-in for the unified-pay plugin's result listener (the plugin is not served): told the
 * result code and a JSON result text of a pay request.
 */
public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
