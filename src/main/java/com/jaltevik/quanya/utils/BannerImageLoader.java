/*
 * Has the banner library load each banner image through Glide, with 20-pixel rounded corners and a
 * banner placeholder.
 */
package com.jaltevik.quanya.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jaltevik.quanya.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        int roundingRadius=20;
        // The placeholder resource comes before the radius in this call.
        GlideUtils.glideUtils(context,path,imageView, R.mipmap.banner,roundingRadius);
    }
}
