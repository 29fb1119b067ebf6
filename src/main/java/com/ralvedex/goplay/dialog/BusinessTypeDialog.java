/*
 * Shows four venue-type buttons and a cancel button, and reports the picked type to a listener as
 * a display label plus a short code string. All five buttons share one click handler. Every click
 * ends by dismissing the dialog, whether or not a listener was given.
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
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

/**
 *  功能描述：选择商家类型
 */
public class BusinessTypeDialog extends Dialog {
    private OnBusinessTypeSelectedListener callback;

    /**
     * The callback may be null; clicks then only dismiss the dialog.
     */
    public BusinessTypeDialog(Activity activity, OnBusinessTypeSelectedListener callback) {
        super(activity, R.style.quick_dialog_style);
        this.callback = callback;
        initViews();
    }




    private void initViews() {

        View view = View.inflate(getContext(), R.layout.dialog_business_type, null);

        Button btnBar = (Button) view.findViewById(R.id.btn_bar);
        btnBar.setOnClickListener(clickListener);
        Button btnQingBar = (Button) view.findViewById(R.id.btn_qing_bar);
        btnQingBar.setOnClickListener(clickListener);

        Button btnKTV = (Button) view.findViewById(R.id.btn_ktv);
        btnKTV.setOnClickListener(clickListener);
        Button btnBusinessKtv = (Button) view.findViewById(R.id.btn_business_ktv);
        btnBusinessKtv.setOnClickListener(clickListener);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(clickListener);
        // Content fills the width and wraps its height; the window below gets the same size, a y
        // offset equal to the status bar height, and closes on an outside touch.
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
            // The null check wraps only the switch, so the dismiss below still runs when no
            // listener was supplied.
            if (!EmptyUtils.isNull(callback)) {
                switch (v.getId()) {
                    case R.id.btn_bar:
                        // Each button maps to a fixed label and code pair, passed to the listener
                        // exactly as written here.
                        callback.onBusinessTypeSelected("酒吧", "1");
                        break;
                    case R.id.btn_qing_bar:
                        callback.onBusinessTypeSelected("清吧", "4");
                        break;
                    case R.id.btn_ktv:
                        callback.onBusinessTypeSelected("量贩KTV", "2");
                        break;
                    case R.id.btn_business_ktv:
                        callback.onBusinessTypeSelected("商务KTV", "3");
                        break;
                }
            }
            // Runs for every button, including cancel, which has no case above and so reports
            // nothing.
            dismiss();
        }
    };

    public interface OnBusinessTypeSelectedListener {
        void onBusinessTypeSelected(String type,String typeCode);
    }

}
