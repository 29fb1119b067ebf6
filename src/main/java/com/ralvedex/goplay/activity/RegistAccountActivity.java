/*
 * Registers an account in two server calls. The first sends a verification code to the entered
 * phone number. The second registers with the phone, code, password and, when available, the last
 * known location. Both calls show loadingDialog, and their replies return through
 * taskSuccessEntity or taskError, told apart by url. A successful code request starts a 60-second
 * countdown on the code button, and a successful registration ends the screen, returning the phone
 * and password to the caller.
 */
package com.ralvedex.goplay.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.RegisterHelper;
import com.ralvedex.goplay.activity.helper.VerificationCodeHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.GetVerificationCodeRequestEntity;
import com.ralvedex.goplay.bean.request.RegistAccountRequestEntity;
import com.ralvedex.goplay.bean.response.GetVerificationCodeResponseEntity;
import com.ralvedex.goplay.customer.AnimCheckBox;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.dialog.BottomContentDialog;
import com.ralvedex.goplay.utils2.ToastUtils;

public class RegistAccountActivity extends BaseActivity {


    private NoExpressionEditText phoneInput;
    private NoExpressionEditText codeInput;
    private NoExpressionEditText passwordInput;

    private Button getCodeButton;
    private Button registButton;
    private TextView agreementView;
    private AnimCheckBox agreementCheckBox;
    /**
     * Counts down 60 seconds in one-second ticks and keeps the code button disabled meanwhile. It
     * is created in initData and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private RegisterHelper registHelper;
    private VerificationCodeHelper verificationHelper;

    /**
     * Both request entities are created on first use and reused on later taps. registRequest also
     * supplies the phone number that finishWithResult returns.
     */
    private RegistAccountRequestEntity registRequest;
    private GetVerificationCodeRequestEntity verificationRequest;

    /**
     * Dismissing this dialog ends the activity through finishWithResult, the same path as a
     * successful registration.
     */
    private BottomContentDialog dismissDialog;
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            finishWithResult();
        }
    };
    private GetVerificationCodeResponseEntity verificationResponse;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_get_code:
                    requestVerificationCode();
                    break;
                case R.id.tv_agreement:
                    Intent intent = new Intent(context, UserTermsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_regist:
                    submitRegist();
                    break;
            }
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regist_account);
    }

    @Override
    protected void findViews() {
        phoneInput = (NoExpressionEditText) findViewById(R.id.et_phone);
        codeInput = (NoExpressionEditText) findViewById(R.id.et_code);
        passwordInput = (NoExpressionEditText) findViewById(R.id.et_psw);

        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        registButton = (Button) findViewById(R.id.btn_regist);

        agreementCheckBox = (AnimCheckBox) findViewById(R.id.cb_agreement);
        agreementView = (TextView) findViewById(R.id.tv_agreement);
    }

    @Override
    protected void initData() {
        registHelper = new RegisterHelper(activity, this);
        verificationHelper = new VerificationCodeHelper(activity, this);
        dismissDialog = new BottomContentDialog(activity);
        // The total is 60000 ms, with onTick firing every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the first tick greys out and disables the button; later ticks just update
                // the label.
                if (getCodeButton.isEnabled()) {
                    getCodeButton.setBackgroundColor(Color.parseColor("#E7E7E7"));
                    getCodeButton.setEnabled(false);
                }
                // Integer division drops the fraction, so 59800 ms remaining shows 59 seconds.
                getCodeButton.setText(millisUntilFinished / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // Restores the button's enabled state, label and background once the countdown
                // ends.
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
                getCodeButton.setBackgroundResource(R.drawable.button_bg_shape);
            }
        };
    }

    @Override
    protected void setListeners() {
        getCodeButton.setOnClickListener(clickListener);
        registButton.setOnClickListener(clickListener);
        agreementView.setOnClickListener(clickListener);
        dismissDialog.setOnDismissListener(dismissListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("注册");
    }

    @Override
    protected void titleClick() {

    }

    @Override
    public void retry(String url, Object result) {

    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity result) {
        super.taskSuccessEntity(url, result);
        // The loading dialog is dismissed for every url before the reply is handled.
        loadingDialog.dismiss();
        if (url.equals("http://service.example/api9/Home/Member/verification")) {
            verificationResponse = (GetVerificationCodeResponseEntity) result;
            // The countdown starts only on success. Rescode 2 re-enables the button with the
            // primary colour, and other failures leave it as it was. The server's message is
            // toasted in every case.
            if (verificationResponse.isSuccess()) {
                countDownTimer.start();
            } else if (verificationResponse.getRescode() == 2) {
                getCodeButton.setEnabled(true);
                getCodeButton.setBackgroundResource(R.color.colorPrimary);
            }
            ToastUtils.showToast(verificationResponse.getResdes());
        } else if (url.equals("http://service.example/api9/Home/Member/register")) {
            ToastUtils.showLongToast(result.getResdes());
            // The server message is shown whether or not registration succeeded. Only success
            // closes the screen.
            if (result.isSuccess()) {
                finishWithResult();

            }
        }

    }

    /**
     * Returns the phone number from the last built request. The password is read from the input
     * field now, without the trim that was applied when the request was built.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("tel", registRequest.telephone);
        intent.putExtra("psw", passwordInput.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void taskError(String url, String error) {
        super.taskError(url, error);
        loadingDialog.dismiss();
        switch (url) {
            case "http://service.example/api9/Home/Member/verification":
                ToastUtils.showToast("验证码获取失败,请重试");
                break;
            case "http://service.example/api9/Home/Member/register":
                ToastUtils.showToast("注册失败,请重试");
                break;
        }
    }

    private void submitRegist() {
        // Leaving the agreement unchecked blocks the request entirely and shows only a toast.
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showLongToast("请您仔细阅读去耍协议后,勾选");
        } else {
            if (registRequest == null) {
                registRequest = new RegistAccountRequestEntity();
            }
            // The phone number is sent as typed, while the code and password are trimmed.
            registRequest.telephone = phoneInput.getText().toString();
            registRequest.verification = codeInput.getText().toString().trim();
            registRequest.password = passwordInput.getText().toString().trim();

            // Latitude and longitude are filled only when App holds a location. Otherwise those
            // fields keep whatever value they had.
            BDLocation location = App.getBdLocation();
            if (location != null) {
                registRequest.latitude = location.getLatitude() + "";
                registRequest.longitude = location.getLongitude() + "";
            }

            loadingDialog.show();
            registHelper.register(registRequest);
        }
    }


    private void requestVerificationCode() {
        if (verificationRequest == null) {
            verificationRequest = new GetVerificationCodeRequestEntity();
        }
        verificationRequest.telephone = phoneInput.getText().toString().trim();
        // Every code request from this screen is sent with the fixed type "2".
        verificationRequest.type = "2";
        // If validateTelephone rejects the number, no request is sent and no loading dialog is
        // shown.
        if (verificationHelper.validateTelephone(verificationRequest)) {
            loadingDialog.show();
            verificationHelper.requestCode(verificationRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

}
