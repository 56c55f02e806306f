/*
 * Builds Glide request options that combine a bitmap transform with placeholder and error images;
 * GlideUtils applies these options before loading into a view or a target.
 */
package com.jaltevik.quanya.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jaltevik.quanya.R;

public class GlideRoundTransform {

    public static RequestOptions glideRoundTransform(int roundingRadius){
        return RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius)).
                placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).override(0,0);
    }
    /**
     * The result is shaped by GlideCircleTransform, built from the context, border and color.
     */
    public static RequestOptions glideRoundTransform(Context context ,int roundingRadius,int border, int color){
        RoundedCorners roundedCorners = new RoundedCorners(roundingRadius);
        return RequestOptions.bitmapTransform(new GlideCircleTransform(context, border, color)).
                placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).override(0,0);
    }

    /**
     * Uses the same rounded transform as the first overload, but the caller picks the placeholder
     * and error image, for example the banner image.
     */
    public static RequestOptions glideRoundTransform(int roundingRadius,int defaultImage){
        return RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius)).
                placeholder(defaultImage).error(defaultImage).override(0,0);
    }
}
