/*
 * Maps three buttons to listener callbacks, passing the dialog's selectedItem for the first one.
 * The dialog is dismissed after every click, whatever the view or listener.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;

class ReserveForZeroSelectDialog$1 implements View.OnClickListener {
    final ReserveForZeroSelectDialog dialog;

    ReserveForZeroSelectDialog$1(ReserveForZeroSelectDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            // This id is written as a number rather than through R; a click on it reports
            // selectedItem.
            case 2131493364:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onItemSelected(this.dialog.selectedItem);
                }
                break;
            case R.id.btn_online:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onOnlineClick();
                }
                break;
            case R.id.btn_cancel:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onCancel();
                }
        }

        // This call sits outside the switch, so clicks on ids not listed also close the dialog.
        this.dialog.dismiss();
    }
}
