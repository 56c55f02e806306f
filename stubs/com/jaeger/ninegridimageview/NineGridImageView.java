/*
 * setImagesData rebuilds every cell in one pass: it keeps the first nine items and drops the old
 * views, and with no adapter the grid stays empty. The column count follows the child count, so 4
 * items lay out 2×2, 2 items take the first two of 3 columns, and 5 items fill rows of 3 and 2.
 * Measuring and layout share cellSize: a 320px width with 3 columns and a 10px gap gives
 * (320−20)/3 = 100px cells.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NineGridImageView (the library is not served): lays out up to nine items as square
 * cells, one column for one item, two for four, three otherwise, each an ImageView the adapter
 * makes and fills. A click (long click) on a cell goes to the adapter, then to the listener. The
 * span type given with the data is accepted but every value gives this same grid.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int gap;
    private final List<T> data = new ArrayList<>();
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;
    private ItemImageLongClickListener<T> itemImageLongClickListener;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        itemImageClickListener = listener;
    }

    public void setItemImageLongClickListener(ItemImageLongClickListener<T> listener) {
        itemImageLongClickListener = listener;
    }

    public void setImagesData(List<T> list, int spanType) {
        data.clear();
        if (list != null) {
            data.addAll(list.subList(0, Math.min(list.size(), MAX_COUNT)));
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            final ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> {
                adapter.onItemImageClick(getContext(), imageView, index, data);
                if (itemImageClickListener != null) {
                    itemImageClickListener.onItemImageClick(getContext(), imageView, index, data);
                }
            });
            imageView.setOnLongClickListener(v -> {
                boolean consumed = adapter.onItemImageLongClick(getContext(), imageView, index, data);
                if (itemImageLongClickListener != null) {
                    consumed |= itemImageLongClickListener.onItemImageLongClick(getContext(), imageView, index, data);
                }
                return consumed;
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
    }

    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int columns = columns();
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int cell = cellSize(width);
            int rows = (count + columns() - 1) / columns();
            height += rows * cell + gap * (rows - 1);
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
