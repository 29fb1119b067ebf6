/*
 * Action sheet with report, blacklist and cancel buttons. Each button is forwarded to a
 * ReportListener before the dialog dismisses itself. The blacklisted flag, set through
 * setBlacklisted or toggleBlacklisted, drives both the blacklist button's label and the action
 * code passed to onPullBlack.
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class ReportBabyDialog extends Dialog {
    private Button reportButton;
    private Button pullBlackButton;
    private Button cancelButton;
    private ReportListener listener;
    /**
     * Current blacklist state as set by the caller; clicks do not change it.
     */
    private boolean blacklisted;

    /**
     * Flips the state through setBlacklisted so the label stays in step.
     */
    public void toggleBlacklisted() {
        setBlacklisted(!blacklisted);
    }

    public ReportBabyDialog(Activity activity, ReportListener listener) {
        super(activity, R.style.quick_dialog_style);
        this.listener = listener;
        initView();
    }

    private void initView() {
        View contentLayout = View.inflate(getContext(), R.layout.report_baby_dialog, null);
        reportButton = (Button) contentLayout.findViewById(R.id.btn_report);
        reportButton.setOnClickListener(clickListener);
        pullBlackButton = (Button) contentLayout.findViewById(R.id.btn_pull_black);
        pullBlackButton.setOnClickListener(clickListener);
        cancelButton = (Button) contentLayout.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        this.setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // 设定窗口的y位置在statusBar下方
        int boundsTopHeight = ScreenUtils.getStatusBarHeight(this.getContext());
        params.y = boundsTopHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
        // 设置触摸对话框之外取消对话框的显示
        super.setCanceledOnTouchOutside(true);
    }

    /**
     * Keeps the flag and the button label in step. The label switches to its alternate text while
     * blacklisted.
     */
    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
        pullBlackButton.setText(blacklisted ? "取消拉黑" : "拉黑");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button notifies the listener, if one is set, and then dismisses.
            switch (v.getId()) {
                case R.id.btn_report:
                    if (listener != null) {
                        listener.onReport();
                    }
                    dismiss();
                    break;
                case R.id.btn_pull_black:
                    if (listener != null) {
                        // Sends "2" when currently blacklisted and "1" otherwise. For example,
                        // after setBlacklisted(true) a click sends "2".
                        listener.onPullBlack(blacklisted ? "2" : "1");
                    }
                    dismiss();
                    break;
                case R.id.btn_cancel:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Callbacks fire before dismiss. onCancel covers only the cancel button, not outside taps or
     * the back key.
     */
    public interface ReportListener {
        void onReport();

        void onPullBlack(String action);

        void onCancel();
    }
}
