/*
 * Builds a time text from the dialog's hour and minute on each click and, for the confirm button,
 * reports it through the dialog's listener. Every click ends by dismissing the dialog.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils.StringUtils2;

class ArrivedTimeDialog$3 implements View.OnClickListener {
    final ArrivedTimeDialog dialog;

    ArrivedTimeDialog$3(ArrivedTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // timeBuilder belongs to the dialog and keeps its text between clicks, so it is emptied
        // before rebuilding.
        if(this.dialog.timeBuilder.length() > 0) {
            this.dialog.timeBuilder.delete(0, this.dialog.timeBuilder.length());
        }

        // Hour, a colon and minute are joined as they are, with no padding added here.
        this.dialog.timeBuilder.append(this.dialog.hour + ":" + this.dialog.minute);
        switch(v.getId()) {
            case R.id.tv_confirm:
                if(!StringUtils2.isEmpty(this.dialog.listener)) {
                    if(StringUtils2.isEmpty(this.dialog.timeBuilder.toString())) {
                        this.dialog.listener.onTimeSelected("");
                    } else {
                        this.dialog.listener.onTimeSelected(this.dialog.timeBuilder.toString());
                    }
                }
            // Confirm has no break, so it falls through and the dialog closes after reporting.
            default:
                this.dialog.dismiss();
        }
    }
}
