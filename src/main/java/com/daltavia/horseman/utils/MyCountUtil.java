/*
 * Drives a view from a CountDownTimer in one of two modes set by type. Type 1 shows a
 * minutes-and-seconds pickup countdown and, at the end, a cancel text plus a call to the
 * EndListener. Any other type shows a seconds-left resend label, keeps the view disabled while
 * ticking and enables it again at the end. The view is cast to TextView on every update, so it
 * must be one.
 */
package com.daltavia.horseman.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class MyCountUtil<T extends View> extends CountDownTimer {
    private T text;
    private int type;

    public EndListener getEndListener() {
        return endListener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    private EndListener endListener;

    /**
     * @param millisInFuture    总计时长,比如60s
     * @param countDownInterval 时间间隔,比如1s
     * @param text              控件对象
     * @param type              类型：1为我的订单  其他为发送验证码
     */
    public MyCountUtil(long millisInFuture, long countDownInterval, T text, int type) {
        super(millisInFuture, countDownInterval);
        this.text = text;
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 125000 ms left gives 125000/60000 = 2 minutes and 125 - 2*60 = 5 seconds, shown
        // as 2分5秒.
        if (type == 1) {
            ((TextView) text).setText("订单取件倒计时：" + (millisUntilFinished / (1000 * 60)) + "分" + (millisUntilFinished / 1000 - (millisUntilFinished / (1000 * 60)) * 60) + "秒");
        } else {
            ((TextView) text).setText((millisUntilFinished / 1000) + "秒后重新获取");
            ((TextView) text).setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        if (type == 1) {
            ((TextView) text).setText("骑手超时未取件已取消");
            // In type 1 a listener must be set before the countdown ends, since it is called with
            // no null check.
            endListener.onFinishListener();
        } else {
            ((TextView) text).setText("重新获取验证码");
            ((TextView) text).setEnabled(true);
        }
    }

    public interface EndListener {
        /**
         * 倒计时结束回调
         */
        void onFinishListener();
    }
}
