/*
 * Asks for a phone number and its SMS code, then trades them for the accounts linked to that phone
 * and opens the selection screen with that list. SendValidatePresenter sends the code and
 * RelatedListPresenter does the lookup; they read the inputs through getTelphone, getVerification
 * and getValidateCodeType, and answer through sendValidateSuccess and relatedList. A 60-second
 * countdown, started only after a code is sent, keeps the send button disabled until it ends, and
 * onDestroy cancels it.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.enums.ValidateCodeType;
import com.ralvedex.goplay.intent2.SelectRelatedIntent;
import com.ralvedex.goplay.mvp.view.RelatedListView;
import com.ralvedex.goplay.mvp.view.ValidateCodeView;
import com.ralvedex.goplay.presenter3.RelatedListPresenter;
import com.ralvedex.goplay.presenter3.SendValidatePresenter;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.ArrayList;

/**
 * 找回密码: the phone and its SMS code fetch the accounts tied to that phone, which
 * SelectRelatedActivity lists for the reset.
 */
public class ForgotPasswordActivity extends BaseLoadingActivity implements View.OnClickListener,
        ValidateCodeView, RelatedListView {

    private NoExpressionEditText phoneEdit;
    private NoExpressionEditText codeEdit;
    private Button sendCodeButton;
    private Button nextButton;
    private CountDownTimer countDownTimer;

    private SendValidatePresenter sendCodePresenter;
    private RelatedListPresenter relatedPresenter;
    /**
     * Created on the first result and then reused, so a later lookup sends the same intent object
     * with the new list.
     */
    private SelectRelatedIntent selectIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_psw);
    }

    @Override
    protected void initLoadingViews() {
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
        codeEdit = (NoExpressionEditText) findViewById(R.id.et_validate);
        sendCodeButton = (Button) findViewById(R.id.btn_send_validate);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void initLoadingData() {
        setTitle("找回密码");
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        sendCodePresenter = new SendValidatePresenter(this, this);
        relatedPresenter = new RelatedListPresenter(this, this);
        // 60 seconds in one-second ticks before another code can be asked for.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setEnabled(false);
                // Integer division: 42 500 ms left shows 42秒后可重发.
                sendCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
            }
        };
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_validate:
                // The presenter takes the phone and the code type from this activity's getters
                // when it builds the request.
                sendCodePresenter.sendValidateCode(true);
                break;
            case R.id.btn_next:
                relatedPresenter.bindTelphone();
                break;
            default:
                break;
        }
    }

    @Override
    public String getTelphone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public ValidateCodeType getValidateCodeType() {
        // Fixed to ALERT_PSW, since this screen asks for codes only for a password reset.
        return ValidateCodeType.ALERT_PSW;
    }

    @Override
    public String getVerification() {
        return codeEdit.getText().toString().trim();
    }

    /**
     * The countdown starts only after the code was sent, so a failed request leaves the button
     * usable.
     */
    @Override
    public void sendValidateSuccess() {
        countDownTimer.start();
    }

    @Override
    public void relatedList(ArrayList<RelatedListBean> data) {
        if (selectIntent == null) {
            selectIntent = new SelectRelatedIntent();
        }
        selectIntent.setRelatedListBeans(data);
        // No finish follows, so this page stays under the selection screen and back returns to the
        // filled form.
        selectIntent.start(this);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is null until initLoadingData runs, so the check avoids a null call if
        // the page closes before then.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
