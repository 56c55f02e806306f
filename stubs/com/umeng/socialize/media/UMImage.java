package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the UMeng share SDK's UMImage (the SDK is not served): a share thumbnail, from a URL
 * or a drawable resource. The stand-in hands a share on as text only, so the image is not kept.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
