/*
 * Routes clicks on the cancel, boy and girl buttons to the matching listener callbacks when a
 * listener is set. It never dismisses the dialog itself, and clicks on other views do nothing.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;

class ChooseGenderDialog$1 implements View.OnClickListener {
    final ChooseGenderDialog dialog;

    ChooseGenderDialog$1(ChooseGenderDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_cancel:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onCancel();
                }
                break;
            case R.id.btn_boy:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onBoySelected();
                }
                break;
            case R.id.btn_girl:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onGirlSelected();
                }
        }

    }
}
