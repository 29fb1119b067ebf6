/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * then submits the phone and code for verification. Clicks go through one shared listener to
 * SmsCodeHelper or ResetPasswordHelper. Their results come back asynchronously through
 * taskSuccessEntity and taskError, which tell them apart by request url. A successful code request
 * starts the resend timer, and a successful verification opens ResetPasswordActivity for a result;
 * when that screen reports RESULT_OK this activity closes as well.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.SmsCodeHelper;
import com.ralvedex.goplay.activity.helper.ResetPasswordHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.ResetPasswordResponseEntity;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ForgotPasswordActivity extends BaseActivity {


    protected NoExpressionEditText phoneEdit;
    protected Button getCodeButton;
    protected NoExpressionEditText codeEdit;
    protected Button nextButton;

    /**
     * Request code for the ResetPasswordActivity launch; onActivityResult below never compares
     * against it and reacts to any RESULT_OK.
     */
    protected final int requestCode = 1;
    protected SmsCodeHelper phoneCodeHelper;
    ResetPasswordHelper verifyHelper;
    protected CountDownTimer countDownTimer;
    /**
     * Captured when Next is clicked, so the values the server checked are the ones forwarded to
     * ResetPasswordActivity when the asynchronous answer arrives, even if the fields were edited
     * meanwhile.
     */
    String phone, verificationCode;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void findViews() {
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        codeEdit = (NoExpressionEditText) findViewById(R.id.et_code);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, closes this screen, so after a completed reset
        // the user is not brought back to this step.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void initData() {
        verifyHelper = new ResetPasswordHelper(activity, this);
        phoneCodeHelper = new SmsCodeHelper(activity, this);
        // Only created here; it is started once a code request succeeds.
        countDownTimer = new ResendCodeTimer(this, 60000, 1000);
    }

    @Override
    protected void setListeners() {
        getCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("找回密码");
    }

    @Override
    protected void titleClick() {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_get_code:
                    if (phoneCodeHelper.validatePhone(phoneEdit.getText().toString())) {
                        // The button is disabled and recoloured before sending so repeated taps
                        // cannot fire more code requests; it is re-enabled only when the request
                        // fails, whether the server rejects it or the call errors.
                        getCodeButton.setEnabled(false);
                        getCodeButton.setBackgroundColor(Color.parseColor("#E7E7E7"));
                        loadingDialog.show("正在获取验证码...", true);
                        phoneCodeHelper.sendCode(phoneEdit.getText().toString(), "3");
                    }
                    break;
                case R.id.btn_next:
                    // Both values are trimmed, so spaces the user typed around them are dropped
                    // before validation and sending.
                    phone = phoneEdit.getText().toString().trim();
                    verificationCode = codeEdit.getText().toString().trim();
                    if (verifyHelper.validateInput(phone, verificationCode, "")) {
                        loadingDialog.show("正在验证验证码...", true);
                        verifyHelper.resetPassword(phone, verificationCode, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        loadingDialog.dismiss();
        // Responses are routed by request url; a url matching neither case gets only the dialog
        // dismissal above.
        switch (url) {
            case "http://service.example/api9/Home/Member/verification":
                if (entity.isSuccess()) {
                    countDownTimer.start();
                } else {
                    ToastUtils.showToast(entity.getResdes());
                    getCodeButton.setEnabled(true);
                    getCodeButton.setBackgroundResource(R.color.normal_title_bg);
                }
                break;
            case "http://service.example/api9/Home/Member/resetpw":
                ResetPasswordResponseEntity resetResponse = (ResetPasswordResponseEntity) entity;
                if (entity.isSuccess()) {
                    Intent intent = new Intent(context, ResetPasswordActivity.class);
                    intent.putExtra("memberid", resetResponse.getMemberid());
                    intent.putExtra("telephone", phone);
                    intent.putExtra("verification", verificationCode);
                    startActivityForResult(intent, this.requestCode);
                } else {
                    ToastUtils.showToast(entity.getResdes());
                }
                break;
        }
    }

    @Override
    public void taskError(String url, String message) {
        super.taskError(url, message);
        // A failed code request restores the button just as a rejected one does, while a failed
        // verification only shows a message because nothing was disabled for it.
        switch (url) {
            case "http://service.example/api9/Home/Member/verification":
                ToastUtils.showToast("验证码获取失败,请重试");
                getCodeButton.setEnabled(true);
                getCodeButton.setBackgroundResource(R.color.normal_title_bg);
                break;
            case "http://service.example/api9/Home/Member/resetpw":
                ToastUtils.showToast("验证验证码失败,请重试");
                break;
        }
    }

    @Override
    protected void retry(String url, Object data) {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a running countdown stops instead of ticking on
        // after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
