/*
 * The checked state lives in mChecked, and the shown code changes it only in performClick.
 * performClick flips the state, asks for a redraw, calls the listener and then the framework's
 * click handling. onMeasure asks for a fixed dp size plus padding, and onDraw fits the track to
 * whatever box is left inside the padding.
 */
package com.jaltevik.quanya.ui.SwitchView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaltevik.quanya.R;

/**
 * A two-state toggle switch: a rounded track with a round knob, knob right and track coloured when
 * checked. A tap flips the state and then tells the listener. It starts unchecked.
 */
public class SwitchView extends View {

    private static final int WIDTH_DP = 44;
    private static final int HEIGHT_DP = 24;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private final float mDensity;
    private boolean mChecked = false;
    private OnClickCheckedListener mListener;

    /**
     * Called after a tap has flipped the state; read it with isChecked().
     */
    public interface OnClickCheckedListener {
        void onClick();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mOnColor = ContextCompat.getColor(context, R.color.switch_on);
        mOffColor = ContextCompat.getColor(context, R.color.switch_off);
        mKnobPaint.setColor(ContextCompat.getColor(context, R.color.switch_knob));
        setClickable(true);
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener and before super.performClick, so a plain
        // OnClickListener also reads the new state, after the custom listener has run.
        mChecked = !mChecked;
        invalidate();
        if (mListener != null) {
            mListener.onClick();
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the spec is EXACTLY or a smaller AT_MOST. At
        // density 2 with no padding, the view wants 88 × 48 px.
        int w = resolveSize((int) (WIDTH_DP * mDensity) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (HEIGHT_DP * mDensity) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTrack.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // If the padding fills the whole view, no track is left, and nothing is drawn.
        if (mTrack.width() <= 0 || mTrack.height() <= 0) {
            return;
        }
        // Half the track height makes both ends semicircles. For a 48 px track at density 2, the
        // radius is 24, the knob radius is 24 − 4 = 20, and the knob centre sits 24 px in from the
        // right end when checked, or from the left end when unchecked. A wider view stretches the
        // track, but the knob stays at the ends.
        float radius = mTrack.height() / 2f;
        mTrackPaint.setColor(mChecked ? mOnColor : mOffColor);
        canvas.drawRoundRect(mTrack, radius, radius, mTrackPaint);
        float inset = 2 * mDensity;
        float knobRadius = radius - inset;
        float cx = mChecked ? mTrack.right - radius : mTrack.left + radius;
        canvas.drawCircle(cx, mTrack.centerY(), knobRadius, mKnobPaint);
    }
}
