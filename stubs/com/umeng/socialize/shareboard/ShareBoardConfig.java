package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

/**
 * Stand-in for the UMeng share SDK's ShareBoardConfig (the SDK is not served): what the share board
 * opened by ShareAction.open(...) calls when it is closed without a platform chosen.
 */
public class ShareBoardConfig {

    private PopupWindow.OnDismissListener onDismissListener;

    public ShareBoardConfig setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }
}
