/*
 * Wraps a bottom-sheet Dialog around a list of props. builder() must run first: it creates the
 * dialog and the list that every other method except setOnItemClickListener uses, so calling them
 * earlier throws NullPointerException. Each setData installs a fresh adapter.
 */
package com.jaltevik.quanya.reward;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.dialog.ActionSheetDialog;
import com.jaltevik.quanya.recommended.global.CallListBean;
import com.jaltevik.quanya.reward.adapter.RewardAdapter;

import java.util.List;

/**
 * The reward ("打Call") sheet at the bottom: the props of a post (setData, as /api/people/call_prop
 * lists them), one row each. Tapping a prop closes the sheet and tells the listener its index in
 * that list.
 */
public class RewardActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private RecyclerView rvReward;
    private onItemListener mOnItemListener;

    public RewardActionSheetDialog(Context context) {
        this.context = context;
    }

    public RewardActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_action_sheet, null);
        rvReward = view.findViewById(R.id.rv_reward);
        rvReward.setLayoutManager(new LinearLayoutManager(context));
        // The cancel row only dismisses; the listener is not told.
        view.findViewById(R.id.tv_reward_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = ActionSheetDialog.bottomSheet(context, view);
        return this;
    }

    public RewardActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * May be set before or after setData, since the row handler reads mOnItemListener at tap time.
     */
    public void setOnItemClickListener(onItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * Shows these props (replacing those shown before).
     */
    public void setData(List<CallListBean.ListBean> list) {
        RewardAdapter adapter = new RewardAdapter(context, list);
        adapter.setOnItemClickListener(position -> {
            // Dismiss comes first, so the sheet is gone before the listener acts on the chosen
            // index.
            dialog.dismiss();
            // With no listener set, a tap just closes the sheet.
            if (mOnItemListener != null) {
                mOnItemListener.onRewardOrderClick(position);
            }
        });
        rvReward.setAdapter(adapter);
    }

    public void show() {
        dialog.show();
    }

    /**
     * False before show or after any dismiss.
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dissMiss() {
        dialog.dismiss();
    }

    public interface onItemListener {
        void onRewardOrderClick(int position);
    }
}
