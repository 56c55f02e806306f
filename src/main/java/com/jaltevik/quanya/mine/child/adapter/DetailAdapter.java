/*
 * Lists balance entries, one row each, in two display modes switched by setWithdrawalDetail. Both
 * modes show the entry's creation time formatted by TimeUtils. The withdrawal mode then shows the
 * amount and the balance after it, and the other mode shows a memo and an amount signed by entry
 * type. The flag is read each time a row is bound, so a change shows only on rows bound
 * afterwards.
 */
package com.jaltevik.quanya.mine.child.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.mine.child.global.WithdrawalDetailBean;
import com.jaltevik.quanya.utils.TimeUtils;

import java.util.List;

public class DetailAdapter extends ArrayAdapter<WithdrawalDetailBean.ListBean> {
    /**
     * False by default, which selects the memo and signed-amount mode.
     */
    private boolean isWithdrawalDetail;
    private List<WithdrawalDetailBean.ListBean> list;

    public boolean isWithdrawalDetail() {
        return isWithdrawalDetail;
    }

    public void setWithdrawalDetail(boolean withdrawalDetail) {
        isWithdrawalDetail = withdrawalDetail;
    }

    /**
     * list is also handed to super, so ArrayAdapter's getItem and the count here read the same
     * list.
     */
    public DetailAdapter(Context context, int textViewResourceId, List<WithdrawalDetailBean.ListBean> list) {
        super(context, textViewResourceId, list);
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_withdrawal_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WithdrawalDetailBean.ListBean item = list.get(position);
        viewHolder.tvWithdrawalDetailData.setText(TimeUtils.convertToStringWithMonthDay(item.getCreatetime()));
        if (isWithdrawalDetail) {
            viewHolder.tvWithdrawalDetailRemaining.setText("" + item.getAfter_money());
            viewHolder.tvWithdrawalDetailNum.setText("" + item.getAmount());
        } else {

            viewHolder.tvWithdrawalDetailRemaining.setText(item.getMemo());
            // Only the types withdraw and pay count as outflows. An amount of 5 with type pay
            // shows -5, while any other type, null included, shows +5.
            if ("withdraw".equals(item.getType()) || "pay".equals(item.getType())) {
                viewHolder.tvWithdrawalDetailNum.setText("-" + item.getAmount());
            } else {
                viewHolder.tvWithdrawalDetailNum.setText("+" + item.getAmount());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_withdrawal_detail_data)
        TextView tvWithdrawalDetailData;
        @BindView(R.id.tv_withdrawal_detail_num)
        TextView tvWithdrawalDetailNum;
        @BindView(R.id.tv_withdrawal_detail_remaining)
        TextView tvWithdrawalDetailRemaining;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
