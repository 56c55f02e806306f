/*
 * Stacks three TextViews in a FrameLayout. The title fills the whole bar, with 72dp side padding
 * so its text stays clear of the left and right texts drawn over its edges. The left text falls
 * back to a back label when none is set, and a bar not given an exact height is measured at 48dp.
 * setOnTitleBarListener sends each text's clicks to the listener, and null removes them.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltevik.quanya.R;

/**
 * Stand-in for TitleBar (the library is not served): a bar with a back area on the left, a
 * centred title and a right text, each handing its clicks to the OnTitleBarListener. A layout
 * sets the texts with app:title, app:leftTitle and app:rightTitle; the right text is hidden while
 * it is empty.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence title = a.getText(R.styleable.TitleBar_title);
        CharSequence leftTitle = a.getText(R.styleable.TitleBar_leftTitle);
        CharSequence rightTitle = a.getText(R.styleable.TitleBar_rightTitle);
        a.recycle();

        int padding = dp(12);
        leftView = newText(context, 15, Gravity.CENTER_VERTICAL | Gravity.START);
        leftView.setText(leftTitle != null ? leftTitle : "‹ 返回");
        leftView.setPadding(padding, 0, padding, 0);
        titleView = newText(context, 17, Gravity.CENTER);
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(dp(72), 0, dp(72), 0);
        rightView = newText(context, 15, Gravity.CENTER_VERTICAL | Gravity.END);
        rightView.setPadding(padding, 0, padding, 0);
        // Dark while enabled, grey while disabled (getRightView().setEnabled(false)).
        rightView.setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{Color.parseColor("#AAAAAA"), Color.parseColor("#333333")}));
        rightView.setText(rightTitle);
        rightView.setVisibility(TextUtils.isEmpty(rightTitle) ? GONE : VISIBLE);

        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content bar gets the usual bar height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(listener == null ? null : listener::onLeftClick);
        titleView.setOnClickListener(listener == null ? null : listener::onTitleClick);
        rightView.setOnClickListener(listener == null ? null : listener::onRightClick);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getRightView() {
        return rightView;
    }

    private TextView newText(Context context, int sp, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(gravity);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
