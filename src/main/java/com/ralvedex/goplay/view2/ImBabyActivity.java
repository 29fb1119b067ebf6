/*
 * Drives the companion's home screen: a work-status toggle plus rows that open native screens or
 * web pages. The toggle starts from the value ImBabyIntent.getWork returns, and each later flip is
 * passed to a WorkStatusPresenter. The presenter reports back through BabyWorkStatusView, and
 * success needs no further action here.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.intent2.ImBabyIntent;
import com.ralvedex.goplay.intent2.WebViewIntent;
import com.ralvedex.goplay.presenter3.BabyFeedPresenter;
import com.ralvedex.goplay.presenter3.WorkStatusPresenter;
import com.ralvedex.goplay.mvp.view.BabyWorkStatusView;
import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

public class ImBabyActivity extends BaseWebLoadingActivity implements View.OnClickListener, BabyWorkStatusView {
    private BabyFeedPresenter babyWorkInfo;
    private ToggleButton workToggle;
    private ImBabyIntent imBabyIntent;

    /**
     * The presenter is built on the first flip and reused after that, so no network helper exists
     * until the user actually changes the status.
     */
    private ToggleButton.ToggleChangedListener toggleListener = new ToggleButton.ToggleChangedListener() {
        private WorkStatusPresenter workStatusPresenter;

        @Override
        public void onToggleChanged(boolean toggleBtnOn) {
            if (workStatusPresenter == null)
                workStatusPresenter = new WorkStatusPresenter(mActivity, ImBabyActivity.this);
            workStatusPresenter.updateWorkStatus(toggleBtnOn);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_baby);
    }

    @Override
    protected void initLoadingViews() {
        workToggle = (ToggleButton) findViewById(R.id.tb_iswork);
        findViewById(R.id.rl_baby_information).setOnClickListener(this);
        findViewById(R.id.rl_make_order).setOnClickListener(this);
        findViewById(R.id.rl_my_comment).setOnClickListener(this);
        findViewById(R.id.rl_baby_need_to_know).setOnClickListener(this);
        findViewById(R.id.rl_baby_photo).setOnClickListener(this);
    }

    @Override
    protected void initLoadingData() {
        setTitle("我是伴伴");
        imBabyIntent = new ImBabyIntent();
        // The stored state is applied before the listener is attached, so this initial value
        // cannot reach the presenter as an update.
        workToggle.setToggle(imBabyIntent.getWork(mActivity));
        workToggle.setOnToggleChanged(toggleListener);
    }

    /**
     * Nothing to do: the toggle already shows the new state the user chose.
     */
    @Override
    public void updateBabyWorkStatusSuccess() {

    }

    @Override
    public void onClick(View v) {
        // Three rows open native activities, and two open web pages through WebViewIntent. All of
        // them start from the application context, and an unknown id does nothing.
        switch (v.getId()) {
            case R.id.rl_baby_information:
                startActivity(new Intent(getApplicationContext(), BabyInformationActivity.class));
                break;
            case R.id.rl_make_order:
                startActivity(new Intent(getApplicationContext(), InviteMeOrderActivity.class));
                break;
            case R.id.rl_my_comment:
                new WebViewIntent().setUrl("http://mapi.service.example/api9/Home/Mys/Reply?").start(getApplicationContext());
                break;
            case R.id.rl_baby_need_to_know:
                new WebViewIntent().setUrl("http://mapi.service.example/api9/Home/Mys/babyKnow?").start(getApplicationContext());
                break;
            case R.id.rl_baby_photo:
                startActivity(new Intent(getApplicationContext(), BabyPhotoActivity.class));
                break;
            default:
                break;
        }
    }
}
