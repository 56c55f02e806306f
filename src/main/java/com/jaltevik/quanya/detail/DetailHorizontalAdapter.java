/*
 * Adapter that shows reply items as rows in an adapter-backed list view, each row showing the
 * reply's content, nickname and an image. Data arrives through setList, which replaces the list
 * reference and asks the view to redraw. Rows reuse a ViewHolder kept in the row view's tag. A tap
 * on a row reports that row's position to the listener set through setOnItemClickListener.
 */
package com.jaltevik.quanya.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.detail.global.DetailBean;
import com.jaltevik.quanya.utils.GlideUtils;

import java.util.List;

public class DetailHorizontalAdapter extends BaseAdapter {

    List<DetailBean.ReplyBean> list;
    private Context context;
    private int resourceId;
    private onItemListener mOnItemListener;

    public DetailHorizontalAdapter(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Until setList is called the list is null, so the adapter reports zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DetailBean.ReplyBean itemBean = list.get(position);
        ViewHolder holder = null;

        // A fresh row is inflated and its holder stored as the tag. A recycled row already carries
        // that tag, so the view lookups run once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCircleDec.setText(itemBean.getContent());
        holder.tvCircleTitle.setText(itemBean.getNickname());
        GlideUtils.glideUtils(context, itemBean.getImg(), holder.imgCircle, 10);

        // The click listener is set again on each bind, so a recycled row reports its current
        // position and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemListener.toDetils(position);
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.img_circle)
        ImageView imgCircle;
        @BindView(R.id.tv_circle_title)
        TextView tvCircleTitle;
        @BindView(R.id.tv_circle_dec)
        TextView tvCircleDec;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    public void setList(List<DetailBean.ReplyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface onItemListener {
        void toDetils(int position);
    }

    public void setOnItemClickListener(onItemListener onItemClickListener) {
        this.mOnItemListener = onItemClickListener;
    }
}
