/*
 * Backs an AutoCompleteTextView drop-down with a ready-made list of strings. getCount and getItem
 * read the list given to the constructor, which is kept rather than copied, so changes the caller
 * makes to it show at the next count. getView shows one word per platform drop-down row, and the
 * filter hands back that same list whatever text is typed.
 */
package com.jaltevik.quanya.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

/**
 * The search box's suggestion list (AutoCompleteTextView): one line per suggested word. The words
 * were already matched to the typed text by whoever made the list, so the filter keeps them all.
 */
public class VagueSearchAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<String> words;

    public VagueSearchAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public String getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a word only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; the cast below relies on the root of the inflated
            // layout being a TextView.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is ignored, and the whole list is returned as it stands.
                results.values = words;
                results.count = words.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty list invalidates the data set, and a non-empty one reports a change so
                // the drop-down redraws its rows.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
