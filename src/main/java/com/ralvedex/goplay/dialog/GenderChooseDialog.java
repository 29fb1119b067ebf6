/*
 * Shows boy, girl and cancel buttons and forwards each press to the matching method of an
 * OnGenderSelectedListener. Unlike the other choice dialogs here, the click handler never
 * dismisses, so the listener has to close the dialog. An outside touch still cancels it.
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

/**
 *  功能描述：选择性别对话框
 */
public class GenderChooseDialog extends Dialog {
    /**
     * May be null, in which case button presses do nothing at all.
     */
    private OnGenderSelectedListener callback;

    public GenderChooseDialog(Activity activity, OnGenderSelectedListener callback) {
        super(activity, R.style.quick_dialog_style);
        this.callback = callback;
        initViews();
    }




    private void initViews()
    {

        View view = View.inflate(getContext(), R.layout.gender_choose_dialog, null);
        Button boyButton = (Button) view.findViewById(R.id.btn_boy);
        boyButton.setOnClickListener(clickListener);
        Button girlButton = (Button) view.findViewById(R.id.btn_girl);
        girlButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        // The content fills the width; the window gets a y offset equal to the status bar height
        // and full width.
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = ScreenUtils.getStatusBarHeight(getContext());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        super.setCanceledOnTouchOutside(true);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No dismiss follows any case, so the dialog stays visible after a choice until the
            // listener or an outside touch closes it.
            switch(v.getId())
            {
                case R.id.btn_boy:
                    if(callback!=null)
                    {
                        callback.onBoySelected();
                    }
                    break;
                case R.id.btn_girl:
                    if(callback!=null)
                    {
                        callback.onGirlSelected();
                    }
                    break;
                // Cancel goes through the listener too, so the caller decides whether to close.
                case R.id.btn_cancel:
                    if(callback!=null)
                    {
                        callback.onCancel();
                    }
                    break;
            }
        }
    };

    public interface OnGenderSelectedListener
    {
        void onBoySelected();
        void onGirlSelected();
        void onCancel();
    }

}
