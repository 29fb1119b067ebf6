/*
 * Reads the trimmed feedback text from the owner and submits it only when
 * FeedbackHelper.checkContent accepts it.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

// 意见反馈监听
class FeedbackSubmitListener implements View.OnClickListener {
    final FeedBackActivity owner;

    FeedbackSubmitListener(FeedBackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String feed = this.owner.feedbackInput.getText().toString().trim();
        if (this.owner.feedbackHelper.checkContent(feed)) {
            this.owner.feedbackHelper.submit(feed);
        }
    }
}
