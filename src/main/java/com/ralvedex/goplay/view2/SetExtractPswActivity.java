/*
 * Screen titled for the withdrawal password, where the user types a password twice. It does no
 * comparison itself; it exposes both raw entries through getPassword and getRepassword for
 * ResetPasswordPresenter2, which submit triggers with resetPassword. On success it posts a
 * SetExtractPswEvent flagged true on the default EventBus, so other screens can learn that the
 * password is now set, and then finishes.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.others.SetExtractPswEvent;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.presenter3.ResetPasswordPresenter2;
import com.ralvedex.goplay.mvp.view.SetExtractPswView;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置提现密码页面
 */

public class SetExtractPswActivity extends BaseLoadingActivity
        implements View.OnClickListener, SetExtractPswView {

    private NoExpressionEditText pswEdit, repswEdit;
    private Button submitButton;
    private ResetPasswordPresenter2 presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_extract_psw);
    }

    @Override
    protected void initLoadingViews() {
        pswEdit = (NoExpressionEditText) findViewById(R.id.et_extract_psw);
        repswEdit = (NoExpressionEditText) findViewById(R.id.et_re_extract_psw);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initLoadingData() {
        setTitle("提现密码");
        presenter = new ResetPasswordPresenter2(this, this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public String getPassword() {
        // Not trimmed, unlike the password fields in SetPswActivity, so spaces are passed through
        // as typed.
        return pswEdit.getText().toString();
    }

    @Override
    public String getRepassword() {
        return repswEdit.getText().toString();
    }

    @Override
    public void setExtractPswSuccess() {
        SetExtractPswEvent event = new SetExtractPswEvent();
        event.setSetedExtractPsw(true);
        // Posted before finish, so subscribers receive the event while this screen is still
        // closing.
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                presenter.resetPassword();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls the base class; nothing is registered here that needs releasing.
        super.onDestroy();
    }
}
