/*
 * Loads a comment list in pages of ten, either starting again from page 1 or fetching the next
 * page. loadComments records whether the call is a refresh. onEntitySuccess uses that flag to
 * update the page counter before handing the typed response to the listener. Listeners can call
 * getRefresh to decide whether to replace or append.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.MyCommentRequestEntity;
import com.ralvedex.goplay.bean.response.MyCommentResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.ToastUtils;

public class MyCommentHelper extends BaseHelper {

    /**
     * Last page known to be loaded. Load-more only advances it after a non-empty response.
     */
    private int page = 1;
    private MyCommentRequestEntity request;

    public MyCommentHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void loadComments(boolean refresh) {
        this.refresh = refresh;
        if (request == null)
            request = new MyCommentRequestEntity();
        if (refresh) {
            request.page = "1";
        } else {
            // Load-more asks for page + 1, for example page 2 when page is 1. page itself stays
            // unchanged until the response arrives.
            request.page = "" + (page + 1);
        }
        request.pagesize = "10";

        RequestSender.cancelAll(activity);
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://service.example/api9/Home/Comment/mycomment", request, MyCommentResponseEntity.class, this);
    }

    private boolean refresh;

    public boolean getRefresh() {
        return refresh;
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        switch (api) {
            case "http://service.example/api9/Home/Comment/mycomment":
                MyCommentResponseEntity response = (MyCommentResponseEntity) entity;
                if (entity.isSuccess()) {
                    if (refresh)
                        page = 1;
                    else {
                        // An empty or missing list leaves page as it is, so the next load-more
                        // asks for the same page again.
                        if (response.getCommentlist() != null && !response.getCommentlist().isEmpty()) {
                            page++;
                        }
                    }

                } else {
                    // A failed result shows the server's message as a toast but is still forwarded
                    // to the listener below.
                    ToastUtils.showToast(entity.getResdes());
                }
                super.onEntitySuccess(api, response);
                break;
            default:
                super.onEntitySuccess(api, entity);
        }
    }

}
