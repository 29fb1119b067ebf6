/*
 * Shows the account balance and decides, on each withdrawal tap, which step comes next. The
 * balance presenter hands the balance to setBalance and the verified and password flags to
 * getAccountBalanceSuccess. toExtract checks the flags in order: no verification opens the code
 * dialog, no withdrawal password opens SetExtractPswActivity, and otherwise ExtractIntent launches
 * with the balance. The dialog's callbacks store the phone and code in fields that
 * SendValidatePresenter and AuthPresenter read back. A SetExtractPswEvent updates the password
 * flag, and authSuccess re-enters toExtract.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.others.SetExtractPswEvent;
import com.ralvedex.goplay.dialog.VerifyCodeDialog;
import com.ralvedex.goplay.enums.ValidateCodeType;
import com.ralvedex.goplay.intent2.ExtractIntent;
import com.ralvedex.goplay.mvp.view.AccountBalanceView;
import com.ralvedex.goplay.mvp.view.AuthView;
import com.ralvedex.goplay.mvp.view.ValidateCodeView;
import com.ralvedex.goplay.presenter3.AuthPresenter;
import com.ralvedex.goplay.presenter3.BalancePresenter;
import com.ralvedex.goplay.presenter3.SendValidatePresenter;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包: the balance, and the way to a withdrawal. A withdrawal needs a verified phone first and a
 * withdrawal password second.
 */
public class WalletActivity extends BaseLoadingActivity implements View.OnClickListener, AccountBalanceView,
        AuthView, ValidateCodeView {

    private TextView balanceText;
    private Button extractButton;

    private BalancePresenter balancePresenter;
    private AuthPresenter authPresenter;
    private SendValidatePresenter sendCodePresenter;
    private VerifyCodeDialog verifyDialog;
    private ExtractIntent extractIntent;

    private String balance;
    /**
     * Both flags stay false until the balance loads, so a tap before that always opens
     * verification.
     */
    private boolean isAuth;
    private boolean hasExtractPsw;
    /**
     * Phone and code typed into the verify dialog, read by the presenters.
     */
    private String verifyPhone;
    private String verifyCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_new);
        // Registered here and unregistered in onDestroy, so the password event still arrives while
        // SetExtractPswActivity is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLoadingViews() {
        balanceText = (TextView) findViewById(R.id.tv_balance);
        extractButton = (Button) findViewById(R.id.btn_extract);
    }

    @Override
    protected void initLoadingData() {
        setTitle("钱包");
        extractButton.setOnClickListener(this);
        balancePresenter = new BalancePresenter(this, this);
        authPresenter = new AuthPresenter(this, this);
        sendCodePresenter = new SendValidatePresenter(this, this);
        balancePresenter.loadBalance();
    }

    /**
     * Coming back from a withdrawal shows the new balance.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from any screen launched here.
        balancePresenter.loadBalance();
    }

    @Override
    public void retry(String retryEvent) {
        balancePresenter.onRetry();
    }

    @Override
    public void setBalance(String balance) {
        this.balance = balance;
        balanceText.setText(balance);
    }

    /**
     * The presenter passes the verified flag second and the withdrawal-password flag third.
     */
    @Override
    public void getAccountBalanceSuccess(String balance, boolean isAuth, boolean hasExtractPsw) {
        // Only the flags are kept here; setBalance stores the balance itself.
        this.isAuth = isAuth;
        this.hasExtractPsw = hasExtractPsw;
    }

    /**
     * SetExtractPswActivity posts this once the withdrawal password is set.
     */
    @Subscribe
    public void onEvent(SetExtractPswEvent event) {
        // The event's value replaces the flag outright, so it can also clear it.
        hasExtractPsw = event.isSetedExtractPsw();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_extract:
                toExtract();
                break;
            default:
                break;
        }
    }

    private void toExtract() {
        // The order matters: verification comes first, the password second, and the withdrawal
        // last.
        if (!isAuth) {
            showVerifyDialog();
        } else if (!hasExtractPsw) {
            startActivity(new Intent(getApplicationContext(), SetExtractPswActivity.class));
        } else {
            if (extractIntent == null) {
                extractIntent = new ExtractIntent();
            }
            // The intent object is reused, but the balance is set again on each launch, so the
            // latest loaded value is passed.
            extractIntent.setBalance(balance).launch(this);
        }
    }

    /****************************************** 手机认证 ******************************************/

    private void showVerifyDialog() {
        // Built once, so the same listener and its countdown state persist across taps.
        if (verifyDialog == null) {
            verifyDialog = new VerifyCodeDialog(this, new VerifyCodeDialog.VerifyCodeListener() {
                @Override
                public void onSendCode(String phone) {
                    verifyPhone = phone;
                    // verifyPhone must be set first, because the presenter reads it back through
                    // getTelphone.
                    sendCodePresenter.sendValidateCode(true);
                }

                @Override
                public void onVerify(String phone, String code) {
                    verifyPhone = phone;
                    verifyCode = code;
                    // Both fields are set before the submit, which reads them through getTelphone
                    // and getCode.
                    authPresenter.submitAuth();
                }
            });
        }
        verifyDialog.show();
    }

    @Override
    public String getTelphone() {
        return verifyPhone;
    }

    @Override
    public ValidateCodeType getValidateCodeType() {
        // Marks the code as an identity check.
        return ValidateCodeType.IDENTITY_VALIDATE;
    }

    @Override
    public void sendValidateSuccess() {
        // The dialog's countdown starts only after the code was actually sent.
        verifyDialog.startCountdown();
    }

    @Override
    public String getCode() {
        return verifyCode;
    }

    /**
     * Once verified, the withdrawal goes on at once.
     */
    @Override
    public void authSuccess() {
        // Set before toExtract, so the call skips the dialog and moves on to the password check.
        isAuth = true;
        verifyDialog.dismiss();
        ToastUtils.showToast("认证成功");
        toExtract();
    }

    @Override
    protected void onDestroy() {
        // Unregistered together with the dialog dismissal, before the activity goes away.
        EventBus.getDefault().unregister(this);
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        super.onDestroy();
    }
}
