/*
 * Sends a delete request for one of the user's comments and gets the answer back with this helper
 * as the callback. A single request entity is kept and reused for every delete.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.request.CommentDeleteRequestEntity;
import com.ralvedex.goplay.bean.response.CommentDeleteResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 删除我的点评
 */
public class CommentActionHelper extends BaseHelper {

    /**
     * Created on the first delete and reused afterwards; each call overwrites commentid before
     * sending.
     */
    private CommentDeleteRequestEntity request;

    public CommentActionHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {

    }

    public void deleteComment(String commentid) {
        if (request == null)
            request = new CommentDeleteRequestEntity();
        request.commentid = commentid;
        // Uses the sender chosen by the inherited pageType, not the fixed GET sender that the list
        // helpers use.
        RequestSender.getInstance(pageType).request(activity, "http://api.service.example/api5/Home/Comment/commentdel", request, CommentDeleteResponseEntity.class, this);
    }
}
