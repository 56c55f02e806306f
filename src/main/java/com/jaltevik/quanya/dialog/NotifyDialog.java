/*
 * Builds a confirm/cancel alert with a message, shows it at once, and forwards the button choice
 * to an OnDialogActionListener. The constructor inflates the layout, creates and shows the
 * AlertDialog, then sets its content, so the dialog is visible as soon as the object exists.
 * onClick handles both buttons, calls the matching listener method if a listener is set, and
 * dismisses in every case, while showDialog can show the same dialog again later.
 */
package com.jaltevik.quanya.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltevik.quanya.R;

public class NotifyDialog implements View.OnClickListener { private Context mContext; private TextView mNotifyTv; private OnDialogActionListener mDialogActionListener; private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private AlertDialog mDialog;

    public NotifyDialog(Context context, String content, boolean isCanceled) {
        mContext = context;
        createDialog(content, isCanceled);
    }

    private void createDialog(String content, boolean isCanceled) {
        View mDialogView = View.inflate(mContext, R.layout.dialog_normal_notify, null);
        mDialog = new AlertDialog.Builder(mContext).create();
        mNotifyTv = mDialogView.findViewById(R.id.tv_notify);
        mConfirmBtn = mDialogView.findViewById(R.id.btn_confirm);
        mCancelBtn = mDialogView.findViewById(R.id.btn_cancel);
        mNotifyTv.setText(content);
        mConfirmBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mDialog.show();
        // The content view is set after show(), once the AlertDialog has built its own layout, so
        // the custom view takes its place.
        mDialog.setContentView(mDialogView);

        //设置是否可取消
        mDialog.setCanceledOnTouchOutside(isCanceled);
        try {
            // Clearing both flags lets the window take focus and use the soft keyboard; any
            // exception here is ignored.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception localException) {
        }
        // The keyboard starts hidden, and the window resizes when the keyboard appears.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setNotifyContent(String content) {
        mNotifyTv.setText(content);
    }

    public void setConfirmBtnText(String content) {
        mConfirmBtn.setText(content);
    }

    public void setCancelBtnText(String content) {
        mCancelBtn.setText(content);
    } public NotifyDialog setOnDialogActionListener(OnDialogActionListener dialogActionListener) {
        mDialogActionListener = dialogActionListener;
        return this;
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Both cases fall through to the dismiss below, so the dialog closes even when no listener is
     * set.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (mDialogActionListener != null) {
                    mDialogActionListener.onConfirmed();
                    break;
                }
                break;
            case R.id.btn_cancel:
                if (mDialogActionListener != null) {
                    mDialogActionListener.onCanceled();
                    break;
                }
                break;
        }
        mDialog.dismiss();
    }
}
