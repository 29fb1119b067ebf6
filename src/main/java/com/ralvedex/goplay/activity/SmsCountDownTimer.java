package com.ralvedex.goplay.activity;

/**
 * After a dynamic code was sent, the button counts down as ResendCodeTimer does; at the end it
 * asks for a dynamic code again.
 */
class SmsCountDownTimer extends ResendCodeTimer {

    SmsCountDownTimer(FastLoginActivity owner, long millisInFuture, long countDownInterval) {
        super(owner.getCodeButton, "获取动态码", millisInFuture, countDownInterval);
    }
}
