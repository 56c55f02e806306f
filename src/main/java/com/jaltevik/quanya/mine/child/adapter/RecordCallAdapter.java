/*
 * Shows a user's call records as rows with an image, title, unit cost, count, total, a status line
 * and an optional exchange button. getView fills a recycled or new row through its tagged
 * ViewHolder and attaches fresh click handlers, so a reused row acts for the order it now shows.
 * Tapping the row opens the record's detail screen with its order id, and tapping the exchange
 * button opens the coupon screen. Both screens start through the Activity passed in, while
 * inflation, images and colors use the Context.
 */
package com.jaltevik.quanya.mine.child.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.mine.child.CouponsActivity;
import com.jaltevik.quanya.mine.child.RecordCallDetailActivity;
import com.jaltevik.quanya.mine.child.global.RecordCallBean;
import com.jaltevik.quanya.ui.RoundRectImageView;
import com.jaltevik.quanya.utils.ClickFilter;

import java.util.List;

public class RecordCallAdapter extends ArrayAdapter<RecordCallBean.OrderListBean> {

    private Context context;
    private Activity activity;
    List<RecordCallBean.OrderListBean> list;

    /**
     * Items are kept only in list and not given to super, so ArrayAdapter's own storage stays
     * empty.
     */
    public RecordCallAdapter(Context context, int textViewResourceId, List<RecordCallBean.OrderListBean> objects, Activity activity) {
        super(context, textViewResourceId);
        this.context = context;
        this.activity = activity;
        this.list = objects;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view asks for no rows at all.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click handlers below capture item, so it must stay effectively final.
        RecordCallBean.OrderListBean item = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_call, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the icon into the reused image view, and a new load on the same target
        // replaces any load a recycled row still had pending.
        Glide.with(context).load(item.getIcon_image()).into(viewHolder.imgRecordCall);
        viewHolder.tvRecordCallTitle.setText("" + item.getTitle());
        viewHolder.tvRecordCallMoney.setText("¥" + item.getCost());
        // The count reads X followed by the number, so 3 items show X3, and cost and money get a ¥
        // prefix.
        viewHolder.tvRecordCallNum.setText("X" + item.getNum());
        viewHolder.tvRecordCallAllMoney.setText("¥" + item.getMoney());
        // Type 1 names the receiver of the call. Type 3 shows no status text. Any other type
        // shows shipped or not shipped according to is_deliver. A recycled row first drops the
        // status and color of the order it showed before.
        viewHolder.tvRecordCallType.setTextColor(context.getResources().getColor(R.color.color797875));
        viewHolder.tvRecordCallType.setText("");
        if (item.getProp_type() == 1) {
            viewHolder.tvRecordCallType.setText("打call给了" + item.getUName());
        } else if (item.getProp_type() != 3) {
            if (item.getIs_deliver() == 1) {
                viewHolder.tvRecordCallType.setTextColor(context.getResources().getColor(R.color.colorac7373c));
                viewHolder.tvRecordCallType.setText("已发货");
            } else {
                viewHolder.tvRecordCallType.setTextColor(context.getResources().getColor(R.color.color797875));
                viewHolder.tvRecordCallType.setText("未发货");
            }
        }
        // Both branches set the visibility, so a recycled row never keeps the button of a previous
        // order.
        if (item.getIs_send() == 1) {
            viewHolder.btRecordCallExchange.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btRecordCallExchange.setVisibility(View.GONE);
        }
        // A new listener replaces the one from the row's previous binding. When
        // ClickFilter.filter() returns true, the tap is dropped.
        viewHolder.rlRecordCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.filter()) {
                    return;
                }
                Intent intent = new Intent(activity, RecordCallDetailActivity.class);
                // Passes the id of the item that was bound when this listener was set.
                intent.putExtra("order_id", item.getId());
                activity.startActivity(intent);
            }
        });
        // Uses the same click filter, and opens the coupon list without passing the order along.
        viewHolder.btRecordCallExchange.setOnClickListener(v -> {
            if (ClickFilter.filter()) {
                return;
            }
            activity.startActivity(new Intent(activity, CouponsActivity.class));
        });


        return convertView;
    }

    /**
     * A non-static inner holder whose fields ButterKnife fills during construction through the
     * generated binding.
     */
    class ViewHolder {
        @BindView(R.id.img_record_call)
        RoundRectImageView imgRecordCall;
        @BindView(R.id.tv_record_call_title)
        TextView tvRecordCallTitle;
        @BindView(R.id.tv_record_call_type)
        TextView tvRecordCallType;
        @BindView(R.id.tv_record_call_money)
        TextView tvRecordCallMoney;
        @BindView(R.id.tv_record_call_num)
        TextView tvRecordCallNum;
        @BindView(R.id.bt_record_call_exchange)
        Button btRecordCallExchange;
        @BindView(R.id.rl_record_call)
        RelativeLayout rlRecordCall;
        @BindView(R.id.tv_record_call_all_money)
        TextView tvRecordCallAllMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
