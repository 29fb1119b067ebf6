/*
 * Checks and submits feedback text. checkContent shows a prompt toast and returns false for null
 * or empty text. submit sends the text without checking it, so callers run checkContent first.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvedex.goplay.bean.request.FeedBackRequestEntity;
import com.ralvedex.goplay.bean.response.FeedBackResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 意见反馈
 */
public class FeedbackHelper extends BaseHelper {

    public FeedbackHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public boolean checkContent(String feedback) {
        // TextUtils.isEmpty treats null and "" alike; text made only of spaces still passes.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.showToast("请输入反馈内容");
            return false;
        }
        return true;
    }

    public void submit(String feedback) {
        // A new entity is built for each submission, unlike the helpers that keep one.
        FeedBackRequestEntity entity = new FeedBackRequestEntity();
        entity.feedback = feedback;
        RequestSender.getInstance(pageType).request(activity, "http://mapi.example/api9/Home/Member/userfeedback", entity, FeedBackResponseEntity.class, this);
    }
}
