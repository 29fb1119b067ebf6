/*
 * Logs a user in with a phone number and a one-time code sent by SMS. It reuses the
 * forgot-password layout and relabels the code button, label, hint and next button.
 * FastLoginClickListener sends the code request through SmsCodeHelper and the login through
 * QuickLoginHelper. Both replies come back to taskSuccessEntity or taskError, which tell them
 * apart by request path. A successful code request starts a 60-second countdown. A successful
 * login stores the member id, marks the user logged in, stops the countdown and closes the screen.
 */
package com.ralvedex.goplay.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.SmsCodeHelper;
import com.ralvedex.goplay.activity.helper.QuickLoginHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.QuickLoginResponseEntity;
import com.ralvedex.goplay.common.LoginManager;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 快速登录界面
 */
public class FastLoginActivity extends BaseActivity{

    /*comp*/NoExpressionEditText phoneInput;
    /*comp*/Button getCodeButton;
    /*comp*/NoExpressionEditText codeInput;
    /*comp*/ private TextView loginLink;
    /*comp*/ private TextView codeLabel;
    /*comp*/private Button nextButton;

    /*help*/QuickLoginHelper quickLoginHelper;
    /*help*/ SmsCodeHelper verificationHelper;

    /*other*/private CountDownTimer countDownTimer;

    @Override
    protected void initContentView() {
        // The layout comes from the forgot-password screen, which is why findViews and initViews
        // rewrite its texts.
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void findViews() {
        phoneInput = (NoExpressionEditText) findViewById(R.id.et_phone);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        getCodeButton.setText("获取动态码");
        codeInput = (NoExpressionEditText) findViewById(R.id.et_code);
        nextButton = (Button) findViewById(R.id.btn_next);
        loginLink = (TextView) findViewById(R.id.tv_to_login);
        codeLabel = (TextView) findViewById(R.id.tv_lable_code);
        codeLabel.setText("动态码");
        codeInput.setHint("请输入动态码");
    }

    @Override
    protected void initData() {
        verificationHelper = new SmsCodeHelper(activity, this);
        quickLoginHelper = new QuickLoginHelper(activity, this);
        // 60000 ms in total with 1000 ms ticks gives 60 ticks, one per second.
        countDownTimer = new SmsCountDownTimer(this,60000L,
                1000L);
    }

    private View.OnClickListener clickListener = new FastLoginClickListener(this);

    @Override
    protected void setListeners() {
        getCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        loginLink.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        loginLink.setVisibility(View.VISIBLE);
        tv_title.setText("快捷登录");
        nextButton.setText("登录");
    }

    @Override
    public void taskSuccessEntity(String path, final BaseResponseEntity data) {
        super.taskSuccessEntity(path, data);
        switch (path){
            // 验证码回调
            case "http://service.example/api9/Home/Member/verification":
                // The server's message is shown for both outcomes; only success starts the
                // countdown.
                ToastUtils.showToast(data.getResdes());
                // 开始倒计时
                if (data.isSuccess()) {
                    countDownTimer.start();
                }
                break;

            case "http://api.nightlife.example/api5/Home/Member/quicklogin":
                if (data.isSuccess()) {
                    // The cast holds only for replies on the quick-login path.
                    QuickLoginResponseEntity responseEntity = ((QuickLoginResponseEntity) data);
                    // 存储登录数据
                    LoginManager.saveMemberId(activity, responseEntity.getMemberid());
                    LoginManager.setLoggedIn(activity, true);
                    // 弹登录成功提示
                    ToastUtils.showToast("登录成功");
                    // The countdown is cancelled before finishing; otherwise the timer would keep
                    // ticking after the screen is gone.
                    countDownTimer.cancel();
                    finish();

                } else {
                    // 弹登录失败提示
                    ToastUtils.showToast(data.getResdes());
                }
                break;

        }

    }

    @Override
    public void taskError(String path, String errorMsg) {
        super.taskError(path, errorMsg);
        switch (path){
            // A failed code request puts the button back to its enabled state, first label and
            // normal background, so the user can ask again.
            case "http://service.example/api9/Home/Member/verification":
                ToastUtils.showToast("验证码获取失败,请重试");
                // 恢复获取验证码按钮
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取动态码");
                getCodeButton.setBackgroundResource(R.color.normal_title_bg);
                break;

            case "http://api.nightlife.example/api5/Home/Member/quicklogin":
                // A failed login only shows a message; the typed phone and code stay in place for
                // another try.
                ToastUtils.showToast("快捷登录失败,请重试");
                break;
        }
    }

    @Override
    protected void retry(String method, Object data) {

    }

    @Override
    protected void titleClick() {

    }
}
