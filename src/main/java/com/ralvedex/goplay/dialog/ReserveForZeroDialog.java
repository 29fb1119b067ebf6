/*
 * Three-button sheet (online, reserve and cancel), each button forwarded to a ZeroReserveListener.
 * showForReserve stores the request entity and shows the dialog, and the reserve button hands that
 * stored entity back through onConfirm. Every click dismisses the dialog after the callback. The
 * window uses the full width, sits at the status bar height and can be cancelled by touching
 * outside.
 */
package com.ralvedex.goplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.request.ReserveForZeroRequestEntity;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class ReserveForZeroDialog extends Dialog {
    /**
     * Public and may be null; each click checks it before calling.
     */
    public ZeroReserveListener listener;
    /**
     * Set only by showForReserve. It stays null when the dialog is shown with plain show(), in
     * which case onConfirm receives null.
     */
    private ReserveForZeroRequestEntity reserveEntity;

    public ReserveForZeroDialog(Context context, ZeroReserveListener listener) {
        super(context, R.style.quick_dialog_style);
        this.listener = listener;
        initView();
    }

    private void initView() {
        View contentLayout = View.inflate(getContext(), R.layout.reserve_for_zero_dialog, null);
        Button onReserveButton = (Button) contentLayout.findViewById(R.id.btn_online);
        onReserveButton.setOnClickListener(clickListener);
        Button offReserveButton = (Button) contentLayout.findViewById(R.id.btn_reserve);
        offReserveButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) contentLayout.findViewById(R.id.btn_cancel);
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
     * Call this instead of show() so the reserve button has an entity to pass.
     */
    public void showForReserve(ReserveForZeroRequestEntity entity) {
        this.reserveEntity = entity;
        super.show();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Button IDs map to the callbacks. Dismiss runs after the switch whatever was clicked,
            // including unknown IDs.
            switch (v.getId()) {
                case R.id.btn_online:
                    if (listener != null) {
                        listener.onOnline();
                    }
                    break;
                case R.id.btn_reserve:
                    if (listener != null) {
                        listener.onConfirm(reserveEntity);
                    }
                    break;
                case R.id.btn_cancel:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
            }
            dismiss();
        }
    };

    /**
     * onCancel fires only for the cancel button; outside taps cancel the dialog without calling
     * it.
     */
    public interface ZeroReserveListener {
        void onOnline();

        void onConfirm(ReserveForZeroRequestEntity requestEntity);

        void onCancel();
    }
}
