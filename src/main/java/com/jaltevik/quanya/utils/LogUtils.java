/*
 * Logs at error level, tagged "quanya" unless a tag is given; a null message prints as "null".
 */
package com.jaltevik.quanya.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtils {

    public static void e(String message) {
        Log.e("quanya", String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
