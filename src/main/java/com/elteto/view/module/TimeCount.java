/*
 * Runs a countdown on a button. Each tick disables the button and shows the remaining seconds
 * through a format string from resources. The finish restores the original text and makes the
 * button clickable again. setButton must be called before start, because both callbacks use the
 * button without a check.
 */
package com.elteto.view.module;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;

public class TimeCount extends CountDownTimer {
    private Context context;
    private String showTime;
    private Button button;
    public String content;

    /**
     * Callers can read this to tell whether a countdown is running; it turns false on the first
     * tick and true again on finish.
     */
    public boolean isTimeFinished = true;

    /**
     * 参数说明
     *
     * @param context           上下文
     * @param millisInFuture    倒计时总时长
     * @param countDownInterval 倒计时间隔
     * @param content           文本
     */
    public TimeCount(Context context, long millisInFuture, long countDownInterval, String content) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.isTimeFinished = true;
        this.content = content;
        this.showTime = ChainforUtils.getResourcesString(context, R.string.s_text_second_later);
    }

    @Override
    public void onFinish() {
        isTimeFinished = true;
        button.setText(content);
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isTimeFinished = false;
        button.setClickable(false);
        // Seconds are truncated, so 59999 ms remaining is shown as 59.
        button.setText(String.format(showTime, millisUntilFinished / 1000));
    }

    public void setButton(Button button) {
        this.button = button;
    }
}
