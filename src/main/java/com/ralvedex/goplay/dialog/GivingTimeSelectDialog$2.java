/*
 * Dismisses the dialog on every click and then, for the OK button only, passes the dialog's
 * selectedTime to the listener if one is set.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;

class GivingTimeSelectDialog$2 implements View.OnClickListener {
    final GivingTimeSelectDialog dialog;

    GivingTimeSelectDialog$2(GivingTimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Dismiss runs first, so selectedTime is read after the dialog has closed.
        this.dialog.dismiss();
        switch(view.getId()) {
            case R.id.btn_time_ok:
                if(this.dialog.listener != null) {
                    this.dialog.listener.onTimeSelected(this.dialog.selectedTime);
                }
        }
    }
}
