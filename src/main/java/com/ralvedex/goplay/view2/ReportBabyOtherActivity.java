/*
 * Free-text variant of the item report. It serves as the ReportBabyView for ReportPresenter and
 * submits with false instead of the true used by the preset screen. The content is the trimmed
 * feedback text, the phone is the raw phone field, and the item id comes from launch data that
 * ReportBabyActivity fills through setBabyId. On success it does not just finish itself; it calls
 * ExitManager's finishQueueBehind with BabyInfoActivity.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.intent2.ReportBabyOtherIntent;
import com.ralvedex.goplay.presenter3.ReportPresenter;
import com.ralvedex.goplay.mvp.view.ReportBabyView;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 宝贝举报其它原因页面
 */

public class ReportBabyOtherActivity extends BaseLoadingActivity implements View.OnClickListener, ReportBabyView {

    private ImageView backIcon;
    private TextView titleView, submitView;
    private NoExpressionEditText feedbackEdit, phoneEdit;
    private ReportPresenter presenter;
    /**
     * Reads the item id that ReportBabyActivity put into the launch data before starting this
     * screen.
     */
    private ReportBabyOtherIntent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisiable(View.GONE);
        setContentView(R.layout.activity_report_baby_other);
    }

    @Override
    protected void initLoadingViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_my_title);
        submitView = (TextView) findViewById(R.id.tv_submit);

        feedbackEdit = (NoExpressionEditText) findViewById(R.id.et_feedback);
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
    }

    @Override
    protected void initLoadingData() {
        titleView.setText("其它举报");
        backIcon.setOnClickListener(this);
        submitView.setOnClickListener(this);

        presenter = new ReportPresenter(this, this);
        // Created before any tap can reach submit, since getBabyId dereferences it.
        intent = new ReportBabyOtherIntent();
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit:
                presenter.submitReport(false);
                break;

            default:
                break;
        }
    }

    @Override
    public String getBabyId() {
        return intent.getBabyId(this);
    }

    @Override
    public String getReportContent() {
        // Trimmed, so feedback made only of spaces becomes an empty string.
        return feedbackEdit.getText().toString().trim();
    }

    @Override
    public String getTelphone() {
        // Not trimmed, unlike the content, so leading or trailing spaces reach the presenter as
        // typed.
        return phoneEdit.getText().toString();
    }

    @Override
    public void reportBabySuccess() {
        // Closing is delegated to the shared ExitManager, keyed on BabyInfoActivity, instead of
        // finishing only this screen.
        ExitManager.getInstance().finishQueueBehind(BabyInfoActivity.class);
    }
}
