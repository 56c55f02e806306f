package com.kongzue.baseframework.util;

/**
 * Stand-in for the base framework's jump callback (the library is not served): receives what the
 * started activity hands back with setResponse.
 */
public interface OnJumpResponseListener {
    void OnResponse(JumpParameter parameter);
}
