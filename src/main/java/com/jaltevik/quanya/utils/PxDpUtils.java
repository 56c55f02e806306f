package com.jaltevik.quanya.utils;

import android.content.Context;

/**
 * dp to screen pixels.
 */
public class PxDpUtils {

    /**
     * 40 dp on a 3.0 density screen is 120 px.
     */
    public static int dp2Px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
