package com.jaltevik.quanya.utils.share;

import com.jaltevik.quanya.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share listener the app passes to a share: when made with showToast true it toasts how the
 * share ended (done, failed with the reason, or cancelled). Screens subclass it to add their own
 * handling.
 */
public class KUMShareListener implements UMShareListener {

    private final boolean showToast;

    public KUMShareListener(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        toast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        toast(t != null && t.getMessage() != null ? "分享失败：" + t.getMessage() : "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        toast("分享已取消");
    }

    private void toast(String text) {
        if (showToast) {
            ToastUtils.show(text);
        }
    }
}
