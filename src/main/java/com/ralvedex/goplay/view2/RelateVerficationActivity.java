/*
 * Phone binding screen with two paths, decided when the bind button is tapped. A logged-in user
 * binds a phone through RelateNewMemberPresenter; otherwise a third-party login is bound through
 * ThirdRelatePresenter, using the nickname, avatar, id and login mode from the launching intent.
 * Sending a code goes through LoginCodePresenter, and on success a 60-second countdown locks the
 * resend button. When hasHistory reports that the number is already bound, a confirm dialog
 * appears whose switch button calls loginAlternate. Each success path stores its result, posts it
 * on the default EventBus and finishes activities back to a target screen.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.others.PhoneBean;
import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.intent2.ThirdLoginBindPhoneIntent;
import com.ralvedex.goplay.presenter3.LoginCodePresenter;
import com.ralvedex.goplay.mvp.view.RelateNewMemberPresenter;
import com.ralvedex.goplay.presenter3.ThirdRelatePresenter;
import com.ralvedex.goplay.mvp.view.RelateNewMemberView;
import com.ralvedex.goplay.mvp.view.ThirdHistoryView;
import com.ralvedex.goplay.mvp.view.ThirdRelateView;
import com.ralvedex.goplay.utils2.DeviceUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 绑定手机号界面
 */
public class RelateVerficationActivity extends BaseLoadingActivity implements View.OnClickListener,RelateNewMemberView,ThirdHistoryView,ThirdRelateView {

    private NoExpressionEditText phoneEdit;
    private NoExpressionEditText codeEdit;
    private Button sendCodeButton;
    private Button bindButton;

    /**
     * Used when App reports a login; thirdBindPresenter covers the other case.
     */
    private RelateNewMemberPresenter bindPresenter;
    /**
     * Started by sendCodeSuccess and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private LoginCodePresenter sendCodePresenter;

    private ThirdRelatePresenter thirdBindPresenter;
    private ThirdLoginBindPhoneIntent thirdLoginIntent;
    /**
     * Built on the first hasHistory call and reused afterwards.
     */
    private QushuaDialog qushuaDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_bind_phone);
    }

    @Override
    protected void initLoadingViews() {
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
        codeEdit = (NoExpressionEditText) findViewById(R.id.et_validate);
        sendCodeButton = (Button) findViewById(R.id.btn_send_validate);
        bindButton = (Button) findViewById(R.id.btn_bind);
    }

    @Override
    protected void initLoadingData() {

        setTitle("绑定手机号");
        thirdLoginIntent = new ThirdLoginBindPhoneIntent();

        bindPresenter = new RelateNewMemberPresenter(this, this);

        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        // Runs 60 000 ms with a tick each second. The first tick greys and disables the button,
        // and the label shows the whole seconds left, e.g. 59 400 ms gives 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(sendCodeButton.isEnabled()){
                    sendCodeButton.setBackgroundResource(R.drawable.enable_false_button_shape);
                    sendCodeButton.setEnabled(false);
                }
                sendCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // The button is re-enabled with its normal label and background once the minute is
                // over.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setBackgroundResource(R.drawable.button_bg_shape);
            }
        };

        sendCodePresenter = new LoginCodePresenter(this, this);
        thirdBindPresenter = new ThirdRelatePresenter(this, this);
    }

    @Override
    public void retry(String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_validate://获取验证码
                sendCodePresenter.login();
                break;
            case R.id.btn_bind://绑定
                // Login state is checked at tap time, so the path follows the current session
                // rather than the state when the screen opened.
                if(App.isLogined()){
                    bindPresenter.submitVerification();
                }else {
                    thirdBindPresenter.bindThirdParty();
                }
                break;
        }
    }

    @Override
    public String getTelphone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getVerification() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public String getNickName() {
        // Nickname, head URL, third id and login mode all come from the launching intent.
        return thirdLoginIntent.getNickname(this);//第三方默认昵称
    }

    @Override
    public String getPushed() {
        // Registration id from the push SDK for this device.
        return cn.jpush.android.api.JPushInterface.getRegistrationID(this);
    }

    @Override
    public String getDeviceId_2() {
        return DeviceUtils.getDeviceId();
    }

    @Override
    public String getHeadUrl() {
        return thirdLoginIntent.getHeadUrl(this);
    }

    @Override
    public void thirdRelateSuccess(LoginBean loginBean) {
        // Marks the session as logged in before the member id is set; with a null bean, only this
        // flag is stored.
        SpUtils.putBoolean(App.getContext(), "isLogined", true);

        if (loginBean != null) {
            App.setMemberId(loginBean.getMemberid());
            org.greenrobot.eventbus.EventBus.getDefault().post(loginBean);
            // Also logs the member into the messaging helper with the same member id.
            com.yuntongxun.ecdemo.LoginHelper.getInstance().login(loginBean.getMemberid());
        }

        // Closes the activities queued behind MainActivity.
        ExitManager.getInstance().finishQueueBehind(MainActivity.class);

    }

    @Override
    public void relatedNewMemberSuccess() {

        // Saves the new number, posts it as a PhoneBean, then finishes back to the settings
        // screen.
        SpUtils.putString(App.getContext(), "telephone", getTelphone());
        PhoneBean phoneBean = new PhoneBean();
        phoneBean.setPhone(getTelphone());
        org.greenrobot.eventbus.EventBus.getDefault().post(phoneBean);

        ExitManager.getInstance().finishQueueBehind(SettingActivity.class);
    }

    @Override
    public String getThirdId() {
        return thirdLoginIntent.getThirdId(this);
    }

    @Override
    public String getLoginMode() {
        return thirdLoginIntent.getLoginMode(this);
    }

    @Override
    public void hasHistory(String message) {
        // The message and listeners are fixed when the dialog is first built; later calls show it
        // again with the first message.
        if (qushuaDialog == null) {
            qushuaDialog = new QushuaDialog(this);
            qushuaDialog.setCancelable(false);
            qushuaDialog.setCanceledOnTouchOutside(false);

            String alertMessage = message;
            // An empty message falls back to the built-in text.
            if (EmptyUtils.isEmptyString(message)) {
                alertMessage = "该手机号已绑定其他账号，您是否要继续切换到当前账号下?";
            }
            qushuaDialog.setMessage(alertMessage);
            qushuaDialog.setCancelText("取消").setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qushuaDialog.dismiss();
                }
            });
            qushuaDialog.setOkText("切换").setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switch leaves the dialog open; sendCodeSuccess dismisses it once the code is
                    // sent.
                    sendCodePresenter.loginAlternate();
                }
            });
        }

        qushuaDialog.show();
    }

    @Override
    public void sendCodeSuccess() {
        // The lockout restarts on each successful send.
        countDownTimer.start();
        if (qushuaDialog != null) {
            qushuaDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the button after the screen is gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
