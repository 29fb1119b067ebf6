/*
 * Resets a password: the phone number and verification code arrive as intent extras, the two
 * entered passwords are checked locally, and ResetPasswordHelper sends the request. For the reset
 * endpoint the server message is always toasted, and on success the activity returns RESULT_OK
 * with the helper's intent and finishes.
 */
package com.ralvedex.goplay.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.ResetPasswordHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ResetPasswordActivity extends BaseActivity {

    private ResetPasswordHelper presenter;

    private NoExpressionEditText etPsw;
    private NoExpressionEditText etConfirmPsw;
    private Button btnResetPassword;
    private String telephone;
    /**
     * Both values are read once from the launching intent and passed unchanged to the helper; they
     * are null if the extra was not supplied.
     */
    private String verification;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void findViews() {
        btnResetPassword = (Button) findViewById(R.id.btn_reset_password);
        etPsw = (NoExpressionEditText) findViewById(R.id.et_psw);
        etConfirmPsw = (NoExpressionEditText) findViewById(R.id.et_confirm_psw);
    }

    @Override
    protected void initData() {
        presenter = new ResetPasswordHelper(activity, this);
        telephone = getIntent().getStringExtra("telephone");
        verification = getIntent().getStringExtra("verification");
    }

    @Override
    protected void setListeners() {
        btnResetPassword.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("重置密码");
    }

    @Override
    protected void titleClick() {

    }

    @Override
    protected void retry(String tag, Object content) {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetPassword();
        }
    };

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        // Only the reset endpoint is handled; other URLs get nothing beyond the base class
        // handling.
        switch (url) {
            case "http://service.example/api9/Home/Member/resetpw":
                if (entity.isSuccess()) {
                    // finish() does not stop the method, so the server message below is toasted on
                    // success as well as on failure.
                    setResult(RESULT_OK,presenter.getIntent());
                    finish();
                }
                ToastUtils.showToast(entity.getResdes());
                break;
        }
    }

    @Override
    public void taskError(String url, String error) {
        super.taskError(url, error);
        // The same fixed toast is shown for an error from any URL.
        ToastUtils.showToast("重置密码失败,青海从事");
    }

    protected void resetPassword(){
        // Both fields are trimmed, so " abc123 " is checked and sent as "abc123".
        String psw = etPsw.getText().toString().trim();
        String confirmPsw = etConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)){
            ToastUtils.showToast("请输入密码!");
        } else if (psw.length() < 6) {
            ToastUtils.showToast("请输入6-16位密码!");
        } else if (TextUtils.isEmpty(confirmPsw)){
            ToastUtils.showToast("请输入确认密码!");
        } else if (psw.equals(confirmPsw)) {
            loadingDialog.show("正在重置密码...",true);
            presenter.resetPassword(telephone,verification,psw);
        } else{
            ToastUtils.showToast("两次输入密码不一致!");
        }
    }
}
