package com.jaltevik.quanya.listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;

/**
 * The title bar's listener with defaults, so a screen overrides only the parts it uses: the back
 * area finishes the screen the bar is in; the title and the right text do nothing.
 */
public class TitleBarListener implements OnTitleBarListener {

    @Override
    public void onLeftClick(View v) {
        Context context = v.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
