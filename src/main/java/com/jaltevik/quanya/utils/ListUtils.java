/*
 * Sets a ListView to the full height of all its rows, so it can sit inside a ScrollView without
 * scrolling on its own. It measures each adapter row, adds the space for dividers, and writes the
 * sum into the view's layout params.
 */
package com.jaltevik.quanya.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListUtils {

    //复杂列表 ListView嵌套ScrollView
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }

            int totalHeight = 0;
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // Each row is built fresh, with no recycled view; measure(0,0) asks for the row's
                // unconstrained size.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows. For example, 3 rows of 50 px with 2 px dividers give
            // 154, and no rows give 0.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {

        }
    }
}
