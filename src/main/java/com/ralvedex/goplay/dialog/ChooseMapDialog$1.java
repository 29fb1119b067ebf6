/*
 * Routes clicks on the cancel, gallery and camera buttons to the matching listener callbacks,
 * skipping each one when no listener is set. This handler never dismisses the dialog, and it
 * ignores any other view id.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;

class ChooseMapDialog$1 implements View.OnClickListener {
    final ChooseMapDialog dialog;

    ChooseMapDialog$1(ChooseMapDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_cancel:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onCancel();
                }
                break;
            case R.id.btn_gallery:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onGalleryClick();
                }
                break;
            case R.id.btn_camera:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onCameraClick();
                }
                break;
        }
    }
}
