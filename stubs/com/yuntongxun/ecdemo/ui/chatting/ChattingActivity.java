/*
 * Stand-in for com.yuntongxun.ecdemo.ui.chatting.ChattingActivity (Yuntongxun IM demo chat
 * screen). The IM server is not rebuilt, so no message is sent or received: the screen only shows
 * who the chat is with, from the extra LoginHelper.openChat sets.
 */
package com.yuntongxun.ecdemo.ui.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChattingActivity extends Activity {

    /** Extra: the IM account of the other side. */
    public static final String RECIPIENTS = "recipients";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String recipient = getIntent().getStringExtra(RECIPIENTS);
        TextView recipientText = new TextView(this);
        recipientText.setText(recipient);
        setContentView(recipientText);
        setTitle(recipient);
    }
}
