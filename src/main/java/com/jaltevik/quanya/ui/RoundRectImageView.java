package com.jaltevik.quanya.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose background and image are drawn with rounded corners.
 */
public class RoundRectImageView extends ImageView {

    /**
     * Corner radius in dp.
     */
    private static final int RADIUS_DP = 8;

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // Everything is drawn into a layer, then all that lies outside the rounded rectangle is
        // cleared.
        int save = canvas.saveLayer(0, 0, w, h, null);
        super.draw(canvas);
        mRect.set(0, 0, w, h);
        mOutside.reset();
        mOutside.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        mOutside.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mOutside, mClearPaint);
        canvas.restoreToCount(save);
    }
}
