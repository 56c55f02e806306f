/*
 * Shows CallListBean.ListBean entries as rows with icon, title, description, cost and unit, and
 * tracks one selected row in sposition. A tap moves the selection, refreshes the old and the new
 * row, and reports the position to the registered onItemListener; setSelectedIndex sets it from
 * outside and redraws every row. While sposition is -1, no row's icon background is changed.
 */
package com.jaltevik.quanya.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.recommended.global.CallListBean;
import com.jaltevik.quanya.utils.GlideUtils;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    private List<CallListBean.ListBean> rewardBeanList;
    private onItemListener mOnItemListener;
    private Context context;
    /**
     * -1 means no row is selected yet.
     */
    private int sposition = -1;

    public RewardAdapter(Context context, List<CallListBean.ListBean> rewardBeanList) {
        this.context = context;
        this.rewardBeanList = rewardBeanList;
    }

    public void setSelectedIndex(int position) {
        sposition = position;
        // A full refresh repaints both the row that lost the selection and the one that gained it.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideUtils.glideUtils(context, rewardBeanList.get(position).getIcon_image(), holder.imgCall, 20);
        holder.tvCallName.setText(rewardBeanList.get(position).getTitle());
        holder.tvCallDec.setText(rewardBeanList.get(position).getDescription());
        // For example, a cost of 9.9 and a unit of month show as "¥ 9.9" and " / month".
        holder.tvCallCost.setText("¥ " + rewardBeanList.get(position).getCost());
        holder.tvCallUnit.setText(" / " + rewardBeanList.get(position).getUnit());
        // With the selection at 2, row 2 gets call_back and every other row gets call_back_on; at
        // -1 the background is left as it is.
        if (sposition != -1) {
            if (sposition != position) {
                holder.imgCall.setBackground(context.getDrawable(R.drawable.call_back_on));
            } else {
                holder.imgCall.setBackground(context.getDrawable(R.drawable.call_back));
            }
        }
        // position is the one captured at this bind; a tap going from row 2 to row 5 refreshes row
        // 2, sets sposition to 5 and refreshes row 5, and both rebinds then run with sposition
        // already 5.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sposition == -1) {
                    sposition = position;
                    notifyItemChanged(sposition);
                } else {
                    notifyItemChanged(sposition);
                    sposition = position;
                    notifyItemChanged(sposition);
                }
                // setOnItemClickListener must have been called before any tap, or this call fails
                // with a NullPointerException.
                mOnItemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardBeanList.size();
    }

    public void setOnItemClickListener(onItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * The fields are not private so that the generated binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_call)
        ImageView imgCall;
        @BindView(R.id.ll_call)
        LinearLayout llCall;
        @BindView(R.id.tv_call_name)
        TextView tvCallName;
        @BindView(R.id.tv_call_dec)
        TextView tvCallDec;
        @BindView(R.id.tv_call_cost)
        TextView tvCallCost;
        @BindView(R.id.tv_call_unit)
        TextView tvCallUnit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Gets the adapter position of each tapped row, after the selection has already moved to it.
     */
    public interface onItemListener {
        void onItemClick(int position);
    }

}
