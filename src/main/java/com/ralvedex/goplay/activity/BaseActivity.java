/*
 * Base for screens that fixes the setup order every subclass runs through, wires a shared title
 * bar and back button, and owns a loading/error panel plus a loading dialog and a progress dialog.
 * onCreate sets the layout, finds the title and loading views, builds the dialogs, and only then
 * calls initData, so subclasses may call showLoading there. showLoading stores a tag and data on
 * the panel, and showError makes a tap replay them into retry. It also registers with ExitManager
 * while alive and cancels RequestSender work for this activity on destroy.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.animation.LoadingAnimator;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.common.ForegroundMonitor;
import com.ralvedex.goplay.dialog.LoadingDialog;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.Logger;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("InflateParams")
public abstract class BaseActivity extends AppCompatActivity implements TaskCallback {
    protected Activity activity;
    protected Context context;
    protected TextView tv_title;
    protected TextView tv_title_right_text;
    protected ImageView iv_back;
    protected SwipeBackLayout layout;
    protected LoadingDialog loadingDialog;
    private LinearLayout ll_loading_view;
    private View v_error;
    private ImageView v_loading;
    private boolean isTaskError;
    private LoadingAnimator loadingAnim;
    private TextView tv_message;
    private ProgressDialog progressDialog;
    private LinearLayout ll_action_bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置 禁止友盟统计 统计Activity的生命时长
        MobclickAgent.openActivityDurationTrack(false);

        activity = this;
        context = getApplicationContext();
        ExitManager.getInstance().addActivity(this);

        baseInitContentView();
    }

    /**
     * The order matters: views can only be found after initContentView sets the layout, and the
     * loading views and loadingDialog must exist before initData, where a subclass may already
     * call showLoading.
     */
    private void baseInitContentView() {
        // 设置主内容
        initContentView();

        // 初始化 findViewById
        baseFindViews();

        // 初始化数据
        baseInitData();
        initData();

        // 设置监听器
        baseSetListeners();
        initViews();
    }

    public void setContentView(int layoutResID) {
        setContentView(layoutResID, false);
    }

    @SuppressLint("InflateParams")
    public void setContentView(int layoutResID, boolean isCanSlide) {
        // With isCanSlide, the R.layout.base view is inflated as a SwipeBackLayout and attached to
        // the activity before the content layout is set.
        if (isCanSlide) {
            View startView = LayoutInflater.from(this).inflate(R.layout.base,
                    null);
            layout = (SwipeBackLayout) startView;
            layout.attachToActivity(this);
        }
        super.setContentView(layoutResID);
    }

    private void baseInitData() {
        loadingDialog = new LoadingDialog(activity);
        initLoadingView();
    }

    protected void setViewState() {
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void baseFindViews() {

        ll_action_bar = (LinearLayout) findViewById(R.id.ll_action_bar);
        if (null != ll_action_bar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 调整标题的高度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 45.0F) + getStatusBarHeight());
            // Height is 45 dp through DensityUtils.dip2px plus the status bar height, with top
            // padding equal to the status bar height; e.g. dip2px giving 135 and a 72 px status
            // bar makes the bar 207 px tall with 72 px padding.
            ll_action_bar.setLayoutParams(layoutParams);
            ll_action_bar.setPadding(0, getStatusBarHeight(), 0, 0);
            ll_action_bar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    titleClick();
                }
            });
        }

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        initLoadingView();

        findViews();
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimension by name; when it is absent the id is 0
        // and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }

    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    private void baseSetListeners() {

        if (null != iv_back) {
            iv_back.setOnClickListener(onClickListener);
        }

        setListeners();
    }


    /**
     * Uses whichever ProgressDialog the latest initLoadingView call built; showLoading and
     * showError each build a new one, so dismissProgressDialog acts only on the latest instance.
     */
    protected void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ForegroundMonitor.startTracking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ForegroundMonitor.refreshForeground();
    }

    @Override
    protected void onDestroy() {
        this.dismissLoading();
        ExitManager.getInstance().removeActivity(this);
        RequestSender.cancelAll(activity);
        super.onDestroy();
        setContentView(R.layout.activity_destroy);
    }

    @Override
    public void taskSuccessString(String tag, String json) {

    }

    @Override
    public void taskSuccessEntity(String tag, BaseResponseEntity json) {
        dismissLoading();
    }

    @Override
    public void result(Object event, int eventType) {
    }

    @Override
    public void taskError(String tag, String errorMessage) {
        // Only the loading dialog is closed here; the loading panel stays as it is until a
        // subclass calls showError or dismissLoading.
        loadingDialog.dismiss();
        Logger.logError("requestError", tag + " --> " + errorMessage);
    }

    /**
     * Views are looked up again on every call, so layouts without these ids leave the fields null;
     * the animator is created once and reused.
     */
    private void initLoadingView() {
        v_loading = (ImageView) findViewById(R.id.iv_loading);
        v_error = findViewById(R.id.v_error);
        tv_message = (TextView) findViewById(R.id.tv_message);
        ll_loading_view = (LinearLayout) findViewById(R.id.ll_loading_view);
        if (loadingAnim == null) {
            loadingAnim = new LoadingAnimator();
        }
        progressDialog = new ProgressDialog(this);
    }

    private String loadingMessage = "";

    public void showLoading(String tag, Object data, String message) {
        // Starts from a cleared state, which also resets the error flag so stale retry taps do
        // nothing.
        dismissLoading();
        initLoadingView();
        loadingMessage = message;
        isTaskError = false;
        v_error.setVisibility(View.GONE);
        v_loading.setVisibility(View.VISIBLE);
        loadingAnim.stop();
        loadingAnim.start(v_loading);
        // The label always reads loading; message is only kept in loadingMessage so a retry tap
        // can pass it back here.
        tv_message.setText("loading");
        // tag and data ride on the panel and label views so the showError listener can read them
        // back; tag must be a String for its cast.
        tv_message.setTag(data);
        ll_loading_view.setVisibility(View.VISIBLE);
        ll_loading_view.setTag(tag);
    }

    public void showLoading(String tag, Object data) {
        showLoading(tag, data, null);
    }

    public void showError(String errorMessage) {
        // Does not change ll_loading_view's visibility, so the error view is only seen if the
        // panel is already shown, for example by an earlier showLoading.
        initLoadingView();
        if (null != loadingAnim) {
            loadingAnim.stop();
        }
        isTaskError = true;
        v_error.setVisibility(View.VISIBLE);
        v_loading.setVisibility(View.GONE);
        ll_loading_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag gates taps: showLoading resets it to false, so after one retry further
                // taps do nothing until showError runs again.
                if (isTaskError == true) {
                    String tag = (String) ll_loading_view.getTag();
                    Object data = tv_message.getTag();
                    showLoading(tag, data, loadingMessage);
                    retry(tag, data);
                }
            }
        });

    }

    public void dismissLoading() {
        // Every field is null-checked because this runs from onDestroy and showLoading, possibly
        // on layouts that have no loading panel.
        isTaskError = false;
        if (null != ll_loading_view) {
            ll_loading_view.setVisibility(View.GONE);
        }
        if (null != loadingAnim) {
            loadingAnim.stop();
        }
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called with the tag and data from the last showLoading when the user taps the error panel.
     */
    protected abstract void retry(String tag, Object data);

    protected abstract void titleClick();

    /**
     * Must set the layout; it runs first, and findViews, initData, setListeners and initViews
     * follow in that order.
     */
    protected abstract void initContentView();

    protected abstract void findViews();

    protected abstract void initData();

    protected abstract void setListeners();

    protected abstract void initViews();
}
