/*
 * Static helpers that wrap a link, title, description and thumbnail into a web card and share it.
 * shareWeb sends straight to one platform; shareMianB opens a share board that lists only WEIXIN.
 * Both forward every SDK callback to the given KUMShareListener, which must not be null because
 * each callback calls it directly.
 */
package com.jaltevik.quanya.utils.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareUtils {
    /**
     * Shares directly to share_media with no board shown. txt_d becomes the card description.
     */
    public static void shareWeb(final Activity act, String webUrl, String title, String txt_d, String imageUrl, int imgId, SHARE_MEDIA share_media, final KUMShareListener listener) {
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);
        umWeb.setDescription(txt_d);

        // Null or "" imageUrl uses the bundled drawable imgId as the thumbnail. Any non-empty
        // imageUrl is used instead, and imgId is then ignored.
        if (TextUtils.isEmpty(imageUrl)) {
            umWeb.setThumb(new UMImage(act, imgId));
        } else {
            umWeb.setThumb(new UMImage(act, imageUrl));
        }

        // Passes each callback through unchanged, including the platform and the error.
        new ShareAction(act).setPlatform(share_media).withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                listener.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                listener.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                listener.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                listener.onCancel(platform);
            }
        }).share();
    }

    /**
     * Builds the same card as shareWeb but lets the user pick from a board limited to WEIXIN
     * instead of sharing to a fixed platform.
     */
    public static void shareMianB(final Activity act, String webUrl, String title, String txt_d, String imageUrl, int imgId, final KUMShareListener listener) {
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);
        umWeb.setDescription(txt_d);

        if (TextUtils.isEmpty(imageUrl)) {
            umWeb.setThumb(new UMImage(act, imgId));
        } else {
            umWeb.setThumb(new UMImage(act, imageUrl));
        }

        new ShareAction(act).withMedia(umWeb).setDisplayList(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                listener.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                listener.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                listener.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                listener.onCancel(platform);
            }
        }).open(new ShareBoardConfig().setOnDismissListener(()->listener.onCancel(null)));//自定义面板关闭事件;
    }
}
