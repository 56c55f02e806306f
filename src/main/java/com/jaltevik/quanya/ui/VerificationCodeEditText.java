package com.jaltevik.quanya.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a 6-digit SMS code: digits only, at most 6, and a listener told of every change
 * and of the moment the code is complete.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    private OnInputListener mOnInputListener;

    public interface OnInputListener {
        /**
         * Every change of the text, as in TextWatcher.onTextChanged.
         */
        void OnEdittextChange(CharSequence s, int start, int before, int count);

        /**
         * The text has reached 6 digits.
         */
        void OnInputOk(String code);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnInputListener == null) {
                    return;
                }
                mOnInputListener.OnEdittextChange(s, start, before, count);
                if (s.length() == CODE_LENGTH) {
                    mOnInputListener.OnInputOk(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    /**
     * The digits typed so far.
     */
    public String getCode() {
        return getText() != null ? getText().toString() : "";
    }

    public void clearCode() {
        setText("");
    }
}
