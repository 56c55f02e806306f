/*
 * Wraps Glide loads. Each overload starts a request bound to the given context, may apply options
 * from GlideRoundTransform, and delivers the image into an ImageView or a custom target. The
 * source is an Object, so anything Glide's load accepts can be passed.
 */
package com.jaltevik.quanya.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltevik.quanya.R;

public class GlideUtils {

    public static void glideUtils(Context context, Object loadUrl, ImageView imageView){
        Glide.with(context).load(loadUrl).into(imageView);
    }

    public static void glideUtils(Context context, Object loadUrl, final ImageView imageView, int rounding){
        Glide.with(context).load(loadUrl).apply(GlideRoundTransform.glideRoundTransform(rounding)).into(imageView);

    }
    /**
     * Sends the drawable to a SimpleTarget callback instead of a view, for callers that place the
     * image themselves.
     */
    public static void glideUtilss(Context context, Object loadUrl, final SimpleTarget<Drawable> target, int rounding){
        Glide.with(context).load(loadUrl).apply(GlideRoundTransform.glideRoundTransform(rounding)).into(target);

    }

    public static void glideUtils(Context context, Object loadUrl, ImageView imageView, int rounding, int border, int color){
        Glide.with(context).load(loadUrl).apply(GlideRoundTransform.glideRoundTransform(context,rounding,border,color)).into(imageView);

    }

    /**
     * The placeholder resource comes before the radius here, and BannerImageLoader relies on this
     * order.
     */
    public static void glideUtils(Context context, Object loadUrl, ImageView imageView, int defaultImage, int rounding){
        Glide.with(context).load(loadUrl).
                apply(GlideRoundTransform.glideRoundTransform(rounding,defaultImage)).into(imageView);
    }


    /**
     * Takes the video frame at 100000 microseconds (0.1 s), center-crops it, and shows the default
     * icon while the image loads or if the load fails.
     */
    public static void loadCover(Context context, ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        RequestOptions requestOptions =  new RequestOptions()
                .frame(100000)
                .centerCrop()
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default);

        // The options apply to this load only; other loads through the same context keep theirs.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
