package com.jaltevik.quanya.adapter.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for any list: each row is the given layout, filled by convert().
 * setData shows the caller's own list (the adapter keeps that list, not a copy), addData appends
 * rows to it.
 */
public abstract class GeneralAdapter<T> extends RecyclerView.Adapter<GeneralViewHolder> {

    private final Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public GeneralAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Fills the row of one item.
     */
    public abstract void convert(GeneralViewHolder holder, T item, int position);

    public void setData(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Appends the rows of list. A caller that already appended the new page to the list it gave
     * setData, and hands that same list here, has its rows shown once: nothing is appended twice.
     */
    public void addData(List<T> list) {
        if (list != data) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GeneralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GeneralViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GeneralViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
