/*
 * Offers gallery, camera and cancel buttons from the photo-choice layout and forwards the press to
 * an OnSimplePhotoChooseListener. Every click dismisses the dialog after the listener has been
 * called. It shows all three buttons without any installed-app checks.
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
 *  功能描述：选择照片来源对话框
 */
public class SimplePhotoChooseDialog extends Dialog {

    /**
     * May be null; presses then only dismiss.
     */
    private OnSimplePhotoChooseListener callback;

    public SimplePhotoChooseDialog(Activity activity, OnSimplePhotoChooseListener callback) {
        super(activity, R.style.quick_dialog_style);
        this.callback = callback;
        initViews();
    }




    private void initViews()
    {

        View view = View.inflate(getContext(), R.layout.photo_choose_dialog, null);
        Button galleryButton = (Button) view.findViewById(R.id.btn_gallery);
        galleryButton.setOnClickListener(clickListener);
        Button cameraButton = (Button) view.findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        // Uses the same window animation style as the date and time picker dialogs, not the menu
        // style of the other choice dialogs.
        window.setWindowAnimations(R.style.choose_dialog_style);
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
            switch(v.getId())
            {
                case R.id.btn_gallery:
                    if(callback!=null)
                    {
                        callback.onGallerySelected();
                    }
                    break;
                case R.id.btn_camera:
                    if(callback!=null)
                    {
                        callback.onCameraSelected();
                    }
                    break;
                case R.id.btn_cancel:
                    if(callback!=null)
                    {
                        callback.onCancel();
                    }
                    break;
            }
            // Runs after the callback for every click, so the listener sees the event while the
            // dialog is still showing.
            dismiss();
        }
    };

    public interface OnSimplePhotoChooseListener
    {
        void onGallerySelected();
        void onCameraSelected();
        void onCancel();
    }

}
