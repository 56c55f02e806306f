package com.shehuan.statusview;

import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for StatusView's ViewHolder (the library is not served): finds, and keeps, the views of
 * a shown status layout, for its convert listener.
 */
public class ViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
