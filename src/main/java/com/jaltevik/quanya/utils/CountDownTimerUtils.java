/*
 * Runs the countdown on the verification-code button. On each tick it disables the text view and
 * shows the seconds left. On finish it restores the label, the red background, the accent text
 * colour and clickability. Callers pass total and tick lengths in milliseconds and then start the
 * timer.
 */
package com.jaltevik.quanya.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jaltevik.quanya.R;

/**
 * Description : 验证码获取倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private Context context;

    /**
     * @param textView          该跳时间控件
     * @param millisInFuture    总的时间
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates the seconds, so 59999 ms left shows 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s"); //设置倒计时时间
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // This text replaces the seconds-only text set above, so the visible label reads like
        // 重新获取59s.
        mTextView.setText("重新获取" + millisUntilFinished / 1000 + "s");

    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setBackground(context.getResources().getDrawable(R.drawable.login_tv_smscode_bg_red));
        mTextView.setTextColor(context.getResources().getColor(R.color.colorffac25));
        mTextView.setClickable(true);//重新获得点击
    }
}
