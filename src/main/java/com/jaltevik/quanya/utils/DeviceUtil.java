package com.jaltevik.quanya.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtil {

    /**
     * 获取设备IMEI码
     * <p>需要动态获取权限</p>
     *
     * @return 设备IMEI
     */
    public static String getDeviceId(Context context) {
        // 唯一的设备ID：
        // GSM手机的 IMEI 和 CDMA手机的 MEID.
        // Return null if device ID is not available.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            // No phone-state permission, or Android 10 and later, which give the IMEI to no app.
            deviceId = null;
        }
        // Uses the settings ANDROID_ID when the telephony ID is null, empty or not given.
        return TextUtils.isEmpty(deviceId) ? Settings.Secure.getString(context.getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID) : deviceId;
    }

}
