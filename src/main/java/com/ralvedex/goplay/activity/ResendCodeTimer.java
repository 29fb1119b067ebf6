/*
 * CountDownTimer that drives a code-request button: each tick keeps it disabled and shows the
 * seconds left, and finishing re-enables it with the ask text. The first constructor binds
 * ForgotPasswordActivity's button; the second lets subclasses such as SmsCountDownTimer pass their
 * own button and text.
 */
package com.ralvedex.goplay.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.ralvedex.goplay.R;

/**
 * After a verification code was sent, the button stays disabled and counts down; at the end it
 * can ask again.
 */
class ResendCodeTimer extends CountDownTimer {
    private final Button button;
    private final String askText;

    ResendCodeTimer(ForgotPasswordActivity owner, long millisInFuture, long countDownInterval) {
        this(owner.getCodeButton, "获取验证码", millisInFuture, countDownInterval);
    }

    ResendCodeTimer(Button button, String askText, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.askText = askText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only the first tick finds the button enabled, so the state and background change once;
        // later ticks only update the text.
        if (button.isEnabled()) {
            button.setEnabled(false);
            button.setBackgroundColor(Color.parseColor("#E7E7E7"));
        }
        // Integer division drops the remainder, e.g. 59500 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(askText);
        button.setBackgroundResource(R.color.normal_title_bg);
    }
}
