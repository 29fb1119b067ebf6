/*
 * Sets a login password in two steps. On submit, RegisterPasswordPresenter.setPassword runs with
 * the phone number from stored preferences and the two trimmed entries. When that succeeds, a
 * toast is shown and MySettingPresenter reloads the user settings. Only when those settings arrive
 * is the response posted on EventBus and the screen closed. If the settings reload never calls
 * back, the screen stays open even though the password was set.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.presenter3.MySettingPresenter;
import com.ralvedex.goplay.presenter3.RegisterPasswordPresenter;
import com.ralvedex.goplay.mvp.view.MySettingView;
import com.ralvedex.goplay.mvp.view.SetPswView;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码页面
 */

public class SetPswActivity extends BaseLoadingActivity
        implements View.OnClickListener, MySettingView, SetPswView {

    private NoExpressionEditText pswEdit, repeatEdit;
    private Button submitButton;
    /**
     * Used only after the password is set, to fetch settings that are then broadcast.
     */
    private MySettingPresenter presenter;
    /**
     * Used by the submit button to send the new password.
     */
    private RegisterPasswordPresenter submitPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
    }

    @Override
    protected void initLoadingViews() {
        pswEdit = (NoExpressionEditText) findViewById(R.id.et_psw);
        repeatEdit = (NoExpressionEditText) findViewById(R.id.et_repeat_psw);
        submitButton = (Button) findViewById(R.id.btn_set_psw);
    }

    @Override
    protected void initLoadingData() {
        setTitle("设置密码");
        submitButton.setOnClickListener(this);
        presenter = new MySettingPresenter(this, this);
        submitPresenter = new RegisterPasswordPresenter(this, this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_psw:
                submitPresenter.setPassword();
                break;

            default:
                break;
        }
    }

    @Override
    public String getTelphone() {
        // Comes from SpUtils under the key "telephone" using the application context, not from any
        // field on this screen.
        return SpUtils.getString(App.getContext(), "telephone");
    }

    @Override
    public String getPassWord() {
        // Trimmed, so a password made only of spaces becomes an empty string.
        return pswEdit.getText().toString().trim();
    }

    @Override
    public String getRepassword() {
        return repeatEdit.getText().toString().trim();
    }

    @Override
    public void setPswSuccess() {
        ToastUtils.showLongToast("密码设置成功");
        // The screen stays open here; closing waits for getMySettingSuccess.
        presenter.loadMySetting();
    }

    @Override
    public void getMySettingSuccess(GetMySettingResponse response) {
        // Posts the whole settings response on the default bus, and only then closes the screen.
        EventBus.getDefault().post(response);
        finish();
    }
}
