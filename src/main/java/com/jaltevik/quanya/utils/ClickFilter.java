/*
 * Drops repeat clicks that arrive within 600 ms of the last accepted one, kept in one shared
 * static timestamp.
 */
package com.jaltevik.quanya.utils;

/**
 * Description : 快速点击过滤器
 */
public class ClickFilter {

    private static long sLastClickTime;
    public static final long INTERVAL = 600;


    /**
     * True means ignore the click: with the last accepted click at 1000, a click at 1400 gives
     * true, and one at 1700 gives false and stores 1700.
     */
    public static boolean filter() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = Math.abs(currentTime - sLastClickTime);
        // 注意：currentTime必须比sLastClickTime大，否则用户修改系统时间后，该方法会永远返回true
        if (intervalTime > INTERVAL || currentTime < sLastClickTime) {
            sLastClickTime = currentTime;
            return false;
        }

        return true;
    }

}
