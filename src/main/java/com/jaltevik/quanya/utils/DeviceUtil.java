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
        // Uses the settings ANDROID_ID when the telephony ID is null or empty.
        return TextUtils.isEmpty(tm.getDeviceId()) ? Settings.Secure.getString(context.getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID) : tm.getDeviceId();
    }

}
