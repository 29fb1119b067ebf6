/*
 * Dismisses the ModalDialog on a click only when its cancelable flag is set; otherwise the click
 * is ignored.
 */
package com.ralvedex.goplay.dialog.niftymodaldialogeffects;

import android.view.View;

class NiftyDialogBuilder$2 implements View.OnClickListener {
    final ModalDialog dialog;

    NiftyDialogBuilder$2(ModalDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(this.dialog.cancelable) {
            this.dialog.dismiss();
        }

    }
}
