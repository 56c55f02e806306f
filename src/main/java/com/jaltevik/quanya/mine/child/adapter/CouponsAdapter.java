/*
 * Shows a list of coupons, one inflated row per coupon, with a used or a usable look chosen per
 * item. getView reuses a recycled row and its tagged ViewHolder when one is passed in, so both
 * branches must set every styled property. The row count and the rows come from the list given to
 * the constructor, not from ArrayAdapter's own storage.
 */
package com.jaltevik.quanya.mine.child.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.mine.child.global.CouponsBean;

import java.util.List;

public class CouponsAdapter extends ArrayAdapter<CouponsBean> {
    private Context context;
    private List<CouponsBean> list;
    /**
     * The items are kept in list and not passed to super, so ArrayAdapter's own storage stays
     * empty. list must not be null, because getCount calls size on it without a check.
     */
    public CouponsAdapter(Context context, int textViewResourceId, List<CouponsBean> objects) {
        super(context, textViewResourceId);
        this.context = context;
        this.list = objects;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponsBean item = list.get(position);
        ViewHolder viewHolder ;
        // A new row gets a ViewHolder stored as its tag, and a recycled row hands back that same
        // holder, which skips the view lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupons,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //1已使用
        if (item.getType()==1){
            viewHolder.rlCoupons.setBackground(context.getResources().getDrawable(R.mipmap.offcoupons));
            viewHolder.tvCouponsCode.setTextColor(context.getColor(R.color.coloreb4b35));
            viewHolder.tvCouponsIsopen.setTextColor(context.getColor(R.color.colorffac25));
            viewHolder.tvCouponsIsopen.setBackground(context.getResources().getDrawable(R.drawable.bg_coupons_on));
            viewHolder.tvCouponsIsopen.setTextColor(context.getColor(R.color.colora7a5a0));
            viewHolder.tvCouponsIsopen.setText("已使用");
        }else{
            viewHolder.rlCoupons.setBackground(context.getResources().getDrawable(R.mipmap.oncoupons));
            viewHolder.tvCouponsCode.setTextColor(context.getColor(R.color.colora7a5a0));
            viewHolder.tvCouponsIsopen.setTextColor(context.getColor(R.color.colora7a5a0));
            viewHolder.tvCouponsIsopen.setBackground(context.getResources().getDrawable(R.drawable.bg_coupons_open));
            viewHolder.tvCouponsIsopen.setTextColor(context.getColor(R.color.colorffac25));
            viewHolder.tvCouponsIsopen.setText("去使用");
        }
        // Joining with an empty string turns the code, and below it the rule, into text. A null
        // value shows as the word null.
        viewHolder.tvCouponsCode.setText(""+item.getCode());
        // The start and end are joined by 至, so a start A and an end B read A至B.
        viewHolder.tvCouponsTime.setText(item.getStarttime()+"至"+item.getEndtime());
        viewHolder.tvCouponsRuls.setText(""+item.getRule());
        return convertView;
    }
    /**
     * Non-static, so each holder keeps a reference to its adapter. ButterKnife fills the annotated
     * fields from the row during construction.
     */
    class ViewHolder {
        @BindView(R.id.tv_coupons1)
        TextView tvCoupons1;
        @BindView(R.id.tv_coupons_code)
        TextView tvCouponsCode;
        @BindView(R.id.tv_coupons_isopen)
        TextView tvCouponsIsopen;
        @BindView(R.id.tv_coupons2)
        TextView tvCoupons2;
        @BindView(R.id.tv_coupons_ruls)
        TextView tvCouponsRuls;
        @BindView(R.id.tv_coupons3)
        TextView tvCoupons3;
        @BindView(R.id.tv_coupons_time)
        TextView tvCouponsTime;
        @BindView(R.id.rl_coupons)
        RelativeLayout rlCoupons;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
