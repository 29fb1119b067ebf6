/*
 * A message center with two rows, each opening its own message list screen. initLoadingViews finds
 * the rows, and initLoadingData makes this activity the click listener of both.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 消息中心: leads to the order messages and the appointment messages.
 */
public class NewsActivity extends BaseLoadingActivity implements View.OnClickListener {

    private RelativeLayout orderMsgLayout;
    private RelativeLayout babyMsgLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
    }

    @Override
    protected void initLoadingViews() {
        orderMsgLayout = (RelativeLayout) findViewById(R.id.rl_order_msg);
        babyMsgLayout = (RelativeLayout) findViewById(R.id.rl_baby_msg);
    }

    @Override
    protected void initLoadingData() {
        setTitle("消息中心");
        orderMsgLayout.setOnClickListener(this);
        babyMsgLayout.setOnClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View v) {
        // Both rows share this one listener, so the clicked view's id picks the screen to open.
        // Any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_order_msg://订单消息
                startActivity(new Intent(getApplicationContext(), OrderMsgActivity.class));
                break;
            case R.id.rl_baby_msg://约单消息
                startActivity(new Intent(getApplicationContext(), BabyMsgActivity.class));
                break;
            default:
                break;
        }
    }
}
