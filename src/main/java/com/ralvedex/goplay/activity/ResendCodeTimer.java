package com.ralvedex.goplay.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.ralvedex.goplay.R;

/**
 * After a verification code was sent, the button stays disabled and counts down; at the end it
 * can ask again.
 */
class ResendCodeTimer extends CountDownTimer {
    final ForgotPasswordActivity owner;

    ResendCodeTimer(ForgotPasswordActivity owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.getCodeButton.isEnabled()) {
            owner.getCodeButton.setEnabled(false);
            owner.getCodeButton.setBackgroundColor(Color.parseColor("#E7E7E7"));
        }
        owner.getCodeButton.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        owner.getCodeButton.setEnabled(true);
        owner.getCodeButton.setText("获取验证码");
        owner.getCodeButton.setBackgroundResource(R.color.normal_title_bg);
    }
}
