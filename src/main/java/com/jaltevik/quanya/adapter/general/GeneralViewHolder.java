package com.jaltevik.quanya.adapter.general;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of GeneralAdapter: finds a row's views by id (each looked up once) and sets their
 * text and clicks. The item given with a click listener becomes the clicked view's tag.
 */
public class GeneralViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public GeneralViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    /**
     * Click on the whole row.
     */
    public void setOnItemClickListener(Object item, View.OnClickListener listener) {
        itemView.setTag(item);
        itemView.setOnClickListener(listener);
    }

    /**
     * Long click on the whole row.
     */
    public void setOnItemLongClickListener(Object item, View.OnLongClickListener listener) {
        itemView.setTag(item);
        itemView.setOnLongClickListener(listener);
    }

    /**
     * Click on the row's view with this id.
     */
    public void setOnClickListener(int id, Object item, View.OnClickListener listener) {
        View view = getView(id);
        view.setTag(item);
        view.setOnClickListener(listener);
    }
}
