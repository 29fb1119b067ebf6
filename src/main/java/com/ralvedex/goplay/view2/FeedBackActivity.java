/*
 * Takes one free-text feedback entry and passes it to FeedbackPresenter when the submit button is
 * tapped; the presenter reads the text through getFeedBackContent, and feedBackSuccess closes the
 * page.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.mvp.view.FeedBackView;
import com.ralvedex.goplay.presenter3.FeedbackPresenter;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseLoadingActivity implements View.OnClickListener, FeedBackView {

    private NoExpressionEditText feedbackEdit;
    private Button submitButton;
    private FeedbackPresenter feedbackPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initLoadingViews() {
        feedbackEdit = (NoExpressionEditText) findViewById(R.id.et_feedback);
        submitButton = (Button) findViewById(R.id.btn_feedback);
    }

    @Override
    protected void initLoadingData() {
        setTitle("意见反馈");
        feedbackPresenter = new FeedbackPresenter(this, this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Nothing is loaded when the page opens, so a retry has nothing to redo.
     */
    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                // The presenter refuses empty content with a toast.
                feedbackPresenter.submitFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    public String getFeedBackContent() {
        // Trimmed, so text made only of spaces reaches the presenter as an empty string.
        return feedbackEdit.getText().toString().trim();
    }

    /**
     * The presenter has already thanked the user, so the page only closes.
     */
    @Override
    public void feedBackSuccess() {
        finish();
    }
}
