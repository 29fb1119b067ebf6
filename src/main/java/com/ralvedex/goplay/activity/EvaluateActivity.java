/*
 * Evaluation form for a venue visit: four star ratings, two toggles, a free-text comment and a
 * submit button. On submit the values are copied into one reused SubmitEvaluateRequestEntity,
 * along with the venue and order ids from EvaluateIntent, and handed to CommentHelper while a
 * loading dialog shows. The helper is constructed with this activity, and results arrive in
 * taskSuccessEntity or taskError. A successful response closes the screen, while a failure leaves
 * the form filled so it can be submitted again.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.CommentHelper;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.SubmitEvaluateRequestEntity;
import com.ralvedex.goplay.customer.AnimCheckBox;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.intent2.EvaluateIntent;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * @类 名 :EvaluateActivity
 * @包 含 :com.ralvedex.goplay.activity
 * @描 述 :评价
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

    /* 评分 */
    private RatingBarView serviceRating, environmentRating, facilitiesRating, healthRating;
    /* 是否推荐 */
    private LinearLayout recommendLayout;
    /* 是否推荐 */
    private AnimCheckBox recommendCheckBox;
    /* 是否有待改善 */
    private LinearLayout improveLayout;
    /* 是否有待改善 */
    private AnimCheckBox improveCheckBox;
    /* 评价内容 */
    private NoExpressionEditText contentEdit;
    /* 提交 */
    private Button submitButton;
    /* 请求体 */
    private SubmitEvaluateRequestEntity request;
    /**
     * The helper gets both the activity and this class, so it can report results to the task
     * callbacks below.
     */
    private CommentHelper presenter;
    /* 酒吧名字 */
    private TextView barNameText;
    /**
     * Reads the venue name, venue id and order id that were passed in when the screen was opened.
     */
    private EvaluateIntent evaluateIntent;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void findViews() {
        barNameText = (TextView) findViewById(R.id.tv_bar_name);
        serviceRating = (RatingBarView) findViewById(R.id.rbv_service);
        // Each rating bar is capped at five, so the scores sent range up to 5.
        serviceRating.setMax(5);
        environmentRating = (RatingBarView) findViewById(R.id.rbv_environment);
        environmentRating.setMax(5);
        facilitiesRating = (RatingBarView) findViewById(R.id.rbv_facilities);
        facilitiesRating.setMax(5);
        healthRating = (RatingBarView) findViewById(R.id.rbv_health);
        healthRating.setMax(5);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        recommendCheckBox = (AnimCheckBox) findViewById(R.id.acb_recommend);
        improveLayout = (LinearLayout) findViewById(R.id.ll_improve);
        improveCheckBox = (AnimCheckBox) findViewById(R.id.acb_improve);
        contentEdit = (NoExpressionEditText) findViewById(R.id.et_evaluatecontent);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        tv_title.setText("\u8bc4\u4ef7");
        // The helper must exist before any submit click, since onClick calls it without a null
        // check.
        presenter = new CommentHelper(activity, this);
        evaluateIntent = new EvaluateIntent();
        barNameText.setText(evaluateIntent.getNightclubName(this));
    }

    @Override
    protected void setListeners() {
        submitButton.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        improveLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Sets the title text again with a fixed string that differs from the one set in initData.
        tv_title.setText("\u91cf\u8d29KTV");
    }

    @Override
    public void taskSuccessEntity(final String url_base, final BaseResponseEntity entity) {
        super.taskSuccessEntity(url_base, entity);
        // The server's description is shown on both success and failure; the screen only closes
        // when isSuccess is true.
        ToastUtils.showToast(entity.getResdes());
        if (entity.isSuccess()) {
            finish();
        }
    }

    @Override
    public void taskError(final String url_base, final String error_reason) {
        super.taskError(url_base, error_reason);
        // Network-level failures show a fixed message, and the form stays as it was for another
        // attempt.
        ToastUtils.showToast("\u8bc4\u4ef7\u63d0\u4ea4\u5931\u8d25");
    }

    @Override
    public void retry(final String flag, final Object bean) {

    }

    @Override
    protected void titleClick() {

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The request object is created once and refilled on each tap, so every field is
                // overwritten with current values before sending.
                if (request == null) {
                    request = new SubmitEvaluateRequestEntity();
                }
                // 酒吧ID
                request.nightclubid = evaluateIntent.getNightclubId(this);
                // 订单ID
                request.orderid = evaluateIntent.getOrderId(this);
                // 服务评分
                request.service = "" + (int) serviceRating.getRating();
                // 环境评分
                request.environment = "" + (int) environmentRating.getRating();
                // 设施评分
                request.facilities = "" + (int) facilitiesRating.getRating();
                // 卫生评分
                request.health = "" + (int) healthRating.getRating();
                // 是否推荐0推荐1不推荐
                if (recommendCheckBox.isChecked()) {
                    request.recommend = "0";
                } else {
                    request.recommend = "1";
                }
                // 是否还有待改善
                if (improveCheckBox.isChecked()) {
                    // Uses the same inverted encoding as recommend: checked sends "0", unchecked
                    // sends "1".
                    request.improve = "0";
                } else {
                    request.improve = "1";
                }
                // 提交的评价
                request.evaluatecontent = contentEdit.getText().toString().trim();
                // 显示对话框
                loadingDialog.show();
                // 提交
                presenter.submitComment(request);
                // The loading dialog shown above is not dismissed anywhere in this class.
                break;
            case R.id.ll_recommend:
                // 是否推荐
                recommendCheckBox.toggle();
                break;
            case R.id.ll_improve:
                // 是否有待改善
                improveCheckBox.toggle();
                break;
            default:
                break;
        }
    }

}
