/*
 * Lets the user type feedback and submit it. FeedbackSubmitListener checks the text and sends it
 * through FeedbackHelper. The reply comes back to taskSuccessEntity, which thanks the user and
 * closes the screen on success, or shows the server's message otherwise.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.FeedbackHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {

    /*comp*/NoExpressionEditText feedbackInput;
    /*comp*/private Button submitButton;
    FeedbackHelper feedbackHelper;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void findViews() {
        feedbackInput = (NoExpressionEditText) findViewById(R.id.et_feedback);
        submitButton = (Button) findViewById(R.id.btn_feedback);
    }

    @Override
    protected void initData() {
        feedbackHelper = new FeedbackHelper(activity, this);
    }

    /**
     * Built when the activity object is constructed, so it exists before setListeners attaches it.
     */
    private View.OnClickListener clickListener = new FeedbackSubmitListener(this);

    @Override
    protected void setListeners() {
        this.submitButton.setOnClickListener(this.clickListener);
    }

    @Override
    protected void initViews() {
        this.tv_title.setText("意见反馈");
    }

    @Override
    public void taskSuccessEntity(String path, final BaseResponseEntity data) {
        super.taskSuccessEntity(path, data);
        // The path is not checked, so any successful reply closes the screen.
        if (data.isSuccess()) {
            ToastUtils.showToast("谢谢您的反馈(*^__^*)");
            // 反馈成功关闭
            finish();
        } else {
            ToastUtils.showToast(data.getResdes());
        }
    }

    @Override
    protected void retry(String method, Object data) {

    }

    @Override
    protected void titleClick() {

    }

}
