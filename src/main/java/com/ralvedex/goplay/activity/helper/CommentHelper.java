/*
 * Submits a comment entity that the caller builds. The plain BaseResponseEntity result goes to the
 * listener through BaseHelper's callbacks.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.SubmitEvaluateRequestEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

public class CommentHelper extends BaseHelper {

    public CommentHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void submitComment(SubmitEvaluateRequestEntity entity) {
        // cancelAll is handed the activity before the new submission is queued, so whatever it
        // clears for that activity happens first.
        RequestSender.cancelAll(activity);
        RequestSender.getInstance(pageType).request(activity, "http://service.example/api9/Home/Comment/commentadd", entity, BaseResponseEntity.class, this);
    }

}
