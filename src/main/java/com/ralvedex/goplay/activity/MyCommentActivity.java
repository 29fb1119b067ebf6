/*
 * Shows the user's own comments in a pull-to-refresh list that pages through results and supports
 * deletion. commentListHelper sends the requests. A refresh loads the first page, and the flag
 * from getRefresh tells the response handler whether to replace or append items. A delete request
 * shows the blocking progress dialog and, on success, removes the row at selectedPosition, which
 * the adapter callback must set before the response arrives. Failures and errors both close that
 * dialog.
 */
package com.ralvedex.goplay.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.CommentActionHelper;
import com.ralvedex.goplay.activity.helper.MyCommentHelper;
import com.ralvedex.goplay.adapter.MyCommentsAdapter;
import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.MyCommentResponseEntity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class MyCommentActivity extends BaseActivity {

    @Override
    protected void titleClick() {
        // A tap on the title scrolls the list back to the first row.
        listView.setSelection(0);
    }

    private ProgressDialog progressDialog;
    private PullToRefreshListView commentListView;
    private ListView listView;
    private LinearLayout emptyLayout;
    CommentActionHelper commentActionHelper;
    MyCommentHelper commentListHelper;
    private MyCommentsAdapter commentAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_comment);
    }

    @Override
    protected void findViews() {
        commentListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_orderlist);
        // Clears the id once the widget is held in a field, so later lookups of
        // pull_to_refresh_orderlist no longer find it.
        commentListView.setId(View.NO_ID);
        listView = commentListView.getRefreshableView();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_list);
    }

    @Override
    protected void initData() {
        commentActionHelper = new CommentActionHelper(activity, this);
        commentListHelper = new MyCommentHelper(activity, this);
        commentAdapter = new MyCommentsAdapter(activity);
        // adapterCallback is a field initializer, so it already exists here even though it is
        // declared further down.
        commentAdapter.setOnCommentActionListener(adapterCallback);
        progressDialog = new ProgressDialog(activity);
        showLoading(null, null);
        commentListHelper.loadComments(true);
    }

    @Override
    protected void setListeners() {
        listView.setAdapter(commentAdapter);
        commentListView.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void initViews() {
        commentListHelper.loadComments(true);
        tv_title.setText("我的点评");
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        // The spinner and loading overlay are cleared for every response, whichever URL it is.
        commentListView.onRefreshComplete();
        dismissLoading();
        if (entity.isSuccess()) {
            switch (url) {
                case "http://service.example/api9/Home/Comment/mycomment":
                    MyCommentResponseEntity responseEntity = (MyCommentResponseEntity) entity;
                    List<CommentBean> commentList = responseEntity.getCommentlist();
                    // true means this page answers a refresh. It replaces all rows and re-enables
                    // loading more, and an empty or null page shows the empty layout instead.
                    // Example: a refresh returning 0 comments shows the empty layout and leaves
                    // the adapter with no rows.
                    if (commentListHelper.getRefresh()) {
                        commentListView.setHasMoreData(true);
                        if (commentList == null || commentList.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        commentAdapter.setItems(commentList);
                    } else {
                        // A non-empty next page is appended to the adapter's current list. An
                        // empty or null page turns off further loading.
                        if (commentList != null && !commentList.isEmpty()) {
                            List<CommentBean> datas = commentAdapter.getItems();
                            datas.addAll(commentList);
                            commentAdapter.setItems(datas);
                        } else {
                            commentListView.setHasMoreData(false);
                        }
                    }
                    break;
                case "http://api.service.example/api5/Home/Comment/commentdel":
                    progressDialog.dismiss();
                    ToastUtils.showToast(entity.getResdes());
                    // remove takes an int here, so it removes by index. selectedPosition must be a
                    // valid row index at this point. The initial -1 is not.
                    commentAdapter.getItems().remove(selectedPosition);
                    commentAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // Any unsuccessful response closes the delete dialog, even one from a list request,
            // and shows the server's message.
            progressDialog.dismiss();
            ToastUtils.showToast(entity.getResdes());
        }
    }

    @Override
    public void taskError(String url, String text) {
        super.taskError(url, text);
        dismissLoading();
        commentListView.onRefreshComplete();
        // Errors close every indicator but show no message of their own here.
        progressDialog.dismiss();
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new CommentRefreshListener(this);
    int selectedPosition = -1;

    private MyCommentsAdapter.OnCommentActionListener adapterCallback = new CommentAdapterCallback(this);

    /**
     * 显示删除评论加载框
     */
    final void showDeleteProgress() {
        progressDialog.setMessage("正在删除评论...");
        // The dialog cannot be dismissed by the user. It closes only when a response or error
        // calls dismiss.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected void retry(String url, Object entity) {
        // Repeats the last request mode: a refresh reloads the first page, and otherwise the next
        // page is requested again.
        commentListHelper.loadComments(commentListHelper.getRefresh());
    }
}
