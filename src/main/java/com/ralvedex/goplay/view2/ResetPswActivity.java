/*
 * Sets a new password for one related account chosen on SelectRelatedActivity. The account bean
 * arrives through ResetPswIntent and supplies the nickname shown on screen, plus the member id and
 * phone the ResetPasswordView exposes. The submit button first checks that both trimmed entries
 * match, and only then calls ResetPasswordPresenter.submitReset. On success it shows a toast and
 * calls ExitManager's finishQueueBehind with LoginActivity.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.intent2.ResetPswIntent;
import com.ralvedex.goplay.presenter3.ResetPasswordPresenter;
import com.ralvedex.goplay.mvp.view.ResetPasswordView;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 重置密码页面
 */

public class ResetPswActivity extends BaseLoadingActivity implements View.OnClickListener, ResetPasswordView {

    private TextView nameView;
    private NoExpressionEditText pswEdit, repswEdit;
    private Button submitButton;
    private ResetPasswordPresenter presenter;
    private ResetPswIntent intent;
    /**
     * Read once from the launch data in initLoadingData; the nickname display, getMemberid and
     * getTelphone all read from it, so the launching screen must supply it.
     */
    private RelatedListBean account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
    }

    @Override
    protected void initLoadingViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        pswEdit = (NoExpressionEditText) findViewById(R.id.edit_text_psw);
        repswEdit = (NoExpressionEditText) findViewById(R.id.edit_text_repsw);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initLoadingData() {
        setTitle("重置密码");
        submitButton.setOnClickListener(this);

        intent = new ResetPswIntent();
        // Read before the presenter is built and before the nickname is set, both of which depend
        // on it.
        account = intent.getRelatedListBean(this);

        presenter = new ResetPasswordPresenter(this, this);
        nameView.setText(account.getNickname());
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Compares trimmed text, so "abc " and "abc" count as equal. Two empty fields are
                // also equal and pass this check.
                if (getRepsw().equals(getPassword())) {
                    presenter.submitReset();
                } else {
                    ToastUtils.showLongToast("输入两次密码不一致");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getMemberid() {
        return account.getHistorymemberid();
    }

    @Override
    public String getTelphone() {
        return account.getTelephone();
    }

    @Override
    public String getPassword() {
        return pswEdit.getText().toString().trim();
    }

    /**
     * Not part of ResetPasswordView; used only for the local match check.
     */
    public String getRepsw() {
        return repswEdit.getText().toString().trim();
    }

    @Override
    public void resetPassword() {
        ToastUtils.showLongToast("密码重置成功");
        // Only runs after a successful reset; the toast comes first so it is shown while
        // ExitManager closes screens.
        ExitManager.getInstance().finishQueueBehind(LoginActivity.class);
    }
}
