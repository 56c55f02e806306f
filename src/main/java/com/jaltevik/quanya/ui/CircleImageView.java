package com.jaltevik.quanya.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle (background and image), with an optional ring around it.
 */
public class CircleImageView extends ImageView {

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();
    private int mBorderWidth = 0;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Colour of the ring, seen only while the border width is above 0.
     */
    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    /**
     * Width of the ring in pixels, drawn inside the circle's edge; 0 draws no ring.
     */
    public void setBorderWidth(int width) {
        mBorderWidth = width;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f;
        // Everything is drawn into a layer, then all that lies outside the circle is cleared.
        int save = canvas.saveLayer(0, 0, w, h, null);
        super.draw(canvas);
        mOutside.reset();
        mOutside.addCircle(cx, cy, radius, Path.Direction.CW);
        mOutside.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mOutside, mClearPaint);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
