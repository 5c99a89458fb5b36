package com.garrorex.jincai.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 60-second countdown of the "send code" button: disabled while it runs, enabled again after.
 */
public class MyTimer extends CountDownTimer {

    private final Button mButton;

    public MyTimer(Button button) {
        super(60 * 1000, 1000);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取验证码");
    }
}
