package com.jaltevik.quanya;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import com.jaltevik.quanya.base.BaseFinal;

/**
 * The app: keeps itself for the helpers that need a Context, and reads the device id that every
 * request sends as m_id.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        BaseFinal.androidId = androidId == null ? "" : androidId;
    }
}
