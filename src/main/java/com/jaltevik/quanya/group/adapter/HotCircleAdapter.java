/*
 * Shows a ranked list of hot circles, each row with a logo, name, member count and popularity
 * value, and a crown image on the first three rows. getView recycles row views through a
 * ViewHolder kept in the view's tag and fills it from the item at that position. Rank is taken
 * from the position itself, so the list must already be in rank order.
 */
package com.jaltevik.quanya.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.mine.global.HotCircleBean;
import com.jaltevik.quanya.ui.RoundRectImageView;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;

import java.util.List;

public class HotCircleAdapter extends ArrayAdapter<HotCircleBean.ListBean> {

    private int resourceId;
    List<HotCircleBean.ListBean> list;
    private Context context;

    public HotCircleAdapter(Context context, int textViewResourceId, List<HotCircleBean.ListBean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        // The same list object also backs ArrayAdapter, whose getItem is used in getView, so
        // getCount and getItem read one list.
        list = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
       return list.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotCircleBean.ListBean bean = getItem(i);

        View rootView;
        ViewHolder holder;
        // Reuses the row's holder when the list view hands back a recycled view; otherwise it
        // inflates item_hot_circle and stores a new holder in its tag.
        if (view == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_hot_circle, viewGroup, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = view;
            holder = (ViewHolder) rootView.getTag();
        }

        // Only the top three rows show the title image, each its own crown. Every branch sets
        // visibility because rows are recycled and would otherwise keep a previous row's state.
        if (i == 0) {
            holder.imgHotContributionTitle.setVisibility(View.VISIBLE);
            Glide.with(context).load( R.drawable.crown_first).into(holder.imgHotContributionTitle);
        } else if (i == 1) {
            holder.imgHotContributionTitle.setVisibility(View.VISIBLE);
            Glide.with(context).load( R.mipmap.huangguan2).into(holder.imgHotContributionTitle);
        } else if (i == 2) {
            holder.imgHotContributionTitle.setVisibility(View.VISIBLE);
            Glide.with(context).load( R.mipmap.huangguan3).into(holder.imgHotContributionTitle);
        } else {
            holder.imgHotContributionTitle.setVisibility(View.GONE);
        }
        GlideUtils.glideUtils(context, bean.getLogo_img(), holder.imgHotContributionHead, 20);
        holder.tvHotCircleName.setText(bean.getName());
        holder.tvHotCircleNum1.setText(bean.getMembers() + "成员");
        // Totals above 10000 are shown in units of ten thousand with a W suffix, via
        // IntegerUtils.div(total, 10000.0, 2). A total of 10000 or less prints as the raw number,
        // so exactly 10000 shows as 10000人气值.
        holder.tvHotCircleNum2.setText(bean.getTotal() > 10000 ? IntegerUtils.div(bean.getTotal(), 10000.0, 2) + "W 人气值" : bean.getTotal() + "人气值");

        return rootView;
    }

    static class ViewHolder {
        @BindView(R.id.img_hot_contribution_head)
        RoundRectImageView imgHotContributionHead;
        @BindView(R.id.img_hot_contribution_title)
        ImageView imgHotContributionTitle;
        @BindView(R.id.tv_hot_circle_name)
        TextView tvHotCircleName;
        @BindView(R.id.tv_hot_circle_num1)
        TextView tvHotCircleNum1;
        @BindView(R.id.tv_hot_circle_num2)
        TextView tvHotCircleNum2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
