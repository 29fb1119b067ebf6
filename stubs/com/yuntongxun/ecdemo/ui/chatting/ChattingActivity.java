/*
 * Stand-in for com.yuntongxun.ecdemo.ui.chatting.ChattingActivity (Yuntongxun IM demo chat
 * screen). The IM server is not rebuilt, so no message is sent or received: the screen only shows
 * who the chat is with, from the extra LoginHelper.openChat sets, by the chat name the app's
 * server gives for that account (ImUserInfoPresenter, Baby/imuserinfo).
 */
package com.yuntongxun.ecdemo.ui.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvedex.goplay.bean2.response.ImUserInfoBean;
import com.ralvedex.goplay.mvp.view.ImUserInfoView;
import com.ralvedex.goplay.presenter3.ImUserInfoPresenter;

public class ChattingActivity extends Activity implements ImUserInfoView {

    /** Extra: the IM account of the other side. */
    public static final String RECIPIENTS = "recipients";

    private TextView recipientText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String recipient = getIntent().getStringExtra(RECIPIENTS);
        recipientText = new TextView(this);
        recipientText.setText(recipient);
        setContentView(recipientText);
        setTitle(recipient);
        new ImUserInfoPresenter(this, this).loadUserInfo(recipient);
    }

    /** The account's chat name replaces the account; with no info the account stays. */
    @Override
    public void showUserInfo(ImUserInfoBean data) {
        if (data != null && data.getImusernick() != null && data.getImusernick().length() > 0) {
            recipientText.setText(data.getImusernick());
            setTitle(data.getImusernick());
        }
    }

    @Override
    public void showNoUserInfo() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showDialogLoading() {
    }

    @Override
    public void dismissLoadingView() {
    }

    @Override
    public void showException(String loadingTip, String msg) {
    }
}
