package com.jaltevik.quanya.utils;

import android.widget.Toast;

import com.jaltevik.quanya.AppApplication;

/**
 * Shows a short toast from anywhere in the app.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
