/*
 * Shows a message dialog with buttons, laid out from dialog_common: the constructor binds the
 * message, both buttons and the divider between them and wires each button to whatever listener is
 * set at tap time. Every setter returns this, so a caller can chain setMessage, setNegtive,
 * setPositive, setSingle and setOnClickBottomListener before show.
 */
package com.jaltevik.quanya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltevik.quanya.R;

/**
 * A message with two buttons, negative (left) and positive (right), or the positive one alone
 * (setSingle(true)). The buttons only tell the listener: the caller dismisses the dialog.
 */
public class CommonDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView tvNegtive;
    private final TextView tvPositive;
    private final View vLine;
    /**
     * May stay null, and taps then do nothing; it is read when a button is tapped, so a listener
     * set or replaced after construction still takes effect.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_common);
        tvMessage = findViewById(R.id.tv_common_message);
        tvNegtive = findViewById(R.id.tv_common_negtive);
        tvPositive = findViewById(R.id.tv_common_positive);
        vLine = findViewById(R.id.v_common_line);
        tvNegtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
        tvPositive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
    }

    public CommonDialog setNegtive(String text) {
        tvNegtive.setText(text);
        return this;
    }

    public CommonDialog setPositive(String text) {
        tvPositive.setText(text);
        return this;
    }

    public CommonDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    /**
     * true: the positive button alone.
     */
    public CommonDialog setSingle(boolean single) {
        // The negative button and its divider line use GONE rather than INVISIBLE, so they take no
        // space; false shows both again.
        tvNegtive.setVisibility(single ? View.GONE : View.VISIBLE);
        vLine.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
