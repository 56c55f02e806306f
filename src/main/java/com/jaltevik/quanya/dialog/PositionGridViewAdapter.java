/*
 * Grid adapter that draws each string in a freshly inflated item and highlights the one item whose
 * position equals selectorPosition. The owner calls changeState on a tap, which stores the new
 * position and redraws the grid. A null list is treated as empty.
 */
package com.jaltevik.quanya.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevik.quanya.R;

import java.util.List;

public class PositionGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private String selector;
    /**
     * Defaults to 0, so the first item is highlighted until changeState is called.
     */
    private int selectorPosition;

    public PositionGridViewAdapter(Context mContext, List<String> selectorList, String selector) {
        this.mContext = mContext;
        this.mList = selectorList;
        this.selector=selector;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mList != null) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is never reused.
        View mPositionView= View.inflate(mContext , R.layout.item_position_text, null);
        LinearLayout ll_item_position=mPositionView.findViewById(R.id.ll_item_position);
        TextView tv_item_position=mPositionView.findViewById(R.id.tv_item_position);
        tv_item_position.setText(mList.get(position));
        // Only the selected position gets the highlighted background; every other item gets the
        // plain one, which also resets the item that was highlighted before.
        if(selectorPosition == position){
            ll_item_position.setBackgroundResource(R.drawable.position_text_selectored_bg);
        }else{
            ll_item_position.setBackgroundResource(R.drawable.position_text_bg);
        }
        return mPositionView;
    }

    public void changeState(int selectorPosition){
        this.selectorPosition = selectorPosition;
        notifyDataSetChanged();
    }
}
