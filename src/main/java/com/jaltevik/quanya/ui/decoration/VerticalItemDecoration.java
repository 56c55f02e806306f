package com.jaltevik.quanya.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a vertical RecyclerView: below each item of a given view type it leaves room for,
 * and draws, that type's drawable across the list's width. Its height is the drawable's intrinsic
 * height, so the drawable needs one (e.g. a shape with a size). Built with {@link Builder}.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final SparseArray<Drawable> mDividers;

    private VerticalItemDecoration(SparseArray<Drawable> dividers) {
        mDividers = dividers;
    }

    /**
     * The divider below the item at this view, or null when its type has none.
     */
    private Drawable dividerFor(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return null;
        }
        return mDividers.get(adapter.getItemViewType(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = dividerFor(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerFor(child, parent);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    public static class Builder {

        private final Context mContext;
        private final SparseArray<Drawable> mDividers = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Items of viewType get the drawable drawableRes as their divider.
         */
        public Builder type(int viewType, int drawableRes) {
            mDividers.put(viewType, ContextCompat.getDrawable(mContext, drawableRes));
            return this;
        }

        public VerticalItemDecoration create() {
            return new VerticalItemDecoration(mDividers);
        }
    }
}
