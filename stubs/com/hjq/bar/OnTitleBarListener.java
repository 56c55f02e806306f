package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for TitleBar's listener (the library is not served): told which part of the bar was
 * clicked.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
