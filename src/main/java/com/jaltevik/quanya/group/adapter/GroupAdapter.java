/*
 * Feeds a list of circle entries to a list view, drawing each as a logo and a shortened name, and
 * reports a tapped row's id to the registered listener. setList swaps in a new list and asks for a
 * redraw. getView reuses row views by storing a ViewHolder in each view's tag. A listener must be
 * registered before any row is tapped, since the click handler calls it directly.
 */
package com.jaltevik.quanya.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.personal.global.MyCircleListBean;
import com.jaltevik.quanya.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {


    private int resourceId;
    List<MyCircleListBean.ListBean> list = new ArrayList<>();
    private Context context;

    private onItemListener mOnItemListener;


    public GroupAdapter(int resourceId, Context context) {
        this.resourceId = resourceId;
        this.context = context;
    }

    public interface onItemListener {
        void onToDetail(int id);
    }

    public void setOnItemClickListener(onItemListener listener) {
        mOnItemListener = listener;
    }


    @Override
    public int getCount() {
        if (list.size() != 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list.size() != 0) {
            return list.get(position );
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyCircleListBean.ListBean listBean = list.get(i);

        View rootView;
        GroupAdapter.ViewHolder holder;
        // A null view means no row is free for reuse, so a new one is inflated and its holder is
        // stored in the tag; otherwise the tag already holds the holder made for that view.
        if (view == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_group, viewGroup, false);
            holder = new GroupAdapter.ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = view;
            holder = (GroupAdapter.ViewHolder) rootView.getTag();
        }

        String name = listBean.getName();
        if (!TextUtils.isEmpty(name)) {
            // Names longer than six characters keep their first five plus two dots, so an
            // eight-character name ABCDEFGH becomes ABCDE..; a six-character name is shown whole.
            if (name.length()>6){
                name = name.substring(0, 5)+"..";
            }
        }
        holder.tvGroupCircle.setText(name );
        GlideUtils.glideUtils(context, listBean.getLogo_img(), holder.imgGroupCircle, 50);

        // This is set on every bind, so a recycled view reports the id of the item it now shows
        // rather than the one it showed before.
        rootView.setOnClickListener(view1 -> mOnItemListener.onToDetail(listBean.getId()));
        return rootView;

    }

    public void setList(List<MyCircleListBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.img_group_circle)
        ImageView imgGroupCircle;
        @BindView(R.id.tv_group_circle)
        TextView tvGroupCircle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
