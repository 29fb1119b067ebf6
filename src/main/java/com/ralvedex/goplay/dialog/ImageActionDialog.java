/*
 * Offers look, delete and cancel actions for one image item in a bottom dialog. setData stores the
 * ResBean and list position that the look and delete callbacks receive, and setDeleteVisible shows
 * or hides the delete button. Every button press notifies the ImageActionListener, if one is set,
 * and then closes the dialog.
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
import com.ralvedex.goplay.bean2.response.ResBean;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class ImageActionDialog extends Dialog {
    private Button lookButton;
    private Button deleteButton;
    private ImageActionListener listener;
    private ResBean resBean;
    /**
     * These are null and 0 until setData is called, and they are passed to the callbacks
     * unchanged.
     */
    private int position;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_look:
                    if (listener != null)
                        listener.onLook(resBean, position);
                    break;
                case R.id.btn_delete:
                    if (listener != null)
                        listener.onDelete(resBean, position);
                    break;
                case R.id.btn_cancel:
                    if (listener != null)
                        listener.onCancel();
                    break;
            }
            // Runs after every case, so the dialog closes even when no listener is set.
            dismiss();
        }
    };

    public ImageActionDialog(Activity owner, ImageActionListener listener) {
        super(owner, R.style.quick_dialog_style);
        this.listener = listener;
        initView();
    }

    public void setData(ResBean resBean, int position) {
        this.resBean = resBean;
        this.position = position;
    }

    /**
     * 是否显示删除选项
     */
    public void setDeleteVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if (show) deleteButton.setVisibility(View.VISIBLE);
        else deleteButton.setVisibility(View.GONE);
    }

    private void initView() {
        View view = View.inflate(this.getContext(), R.layout.apply_baby_iamge_action_dialog, null);
        lookButton = (Button) view.findViewById(R.id.btn_look);
        lookButton.setOnClickListener(clickListener);
        deleteButton = (Button) view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(clickListener);
        // The cancel button is not kept in a field, since it only needs the shared click listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The window spans the full width and wraps its content. y is taken from the screen width,
        // and touching outside cancels the dialog.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.choose_dialog_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenUtils.getScreenWidth(getContext());
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        super.setCanceledOnTouchOutside(true);
    }

    public interface ImageActionListener {
        void onLook(ResBean resBean, int position);

        void onDelete(ResBean resBean, int position);

        void onCancel();
    }
}
