/*
 * Builds start and end work-time texts from the dialog's hour and minute fields when confirm is
 * clicked, rejects a range whose start equals its end, and otherwise reports both through the
 * listener. A checked toggleView skips the time texts and reports a fixed pair instead.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils.StringUtils2;
import com.ralvedex.goplay.utils.ToastUtils;

class BusinessSetWorkTimeDialog$6 implements View.OnClickListener {
    final BusinessSetWorkTimeDialog dialog;

    BusinessSetWorkTimeDialog$6(BusinessSetWorkTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Both builders belong to the dialog and keep their text between clicks, so each is
        // emptied before rebuilding.
        if(this.dialog.startTimeBuilder.length() > 0) {
            this.dialog.startTimeBuilder.delete(0, this.dialog.startTimeBuilder.length());
        }

        if(this.dialog.endTimeBuilder.length() > 0) {
            this.dialog.endTimeBuilder.delete(0, this.dialog.endTimeBuilder.length());
        }

        // startHour is appended before the switch, so it goes into the builder on every click,
        // though only confirm reads it.
        this.dialog.startTimeBuilder.append(this.dialog.startHour);
        switch(v.getId()) {
            case R.id.tv_confirm:
                if(!StringUtils2.isEmpty(this.dialog.listener)) {
                    if(this.dialog.toggleView.isChecked()) {
                        this.dialog.listener.onWorkTimeSelected("", "");
                    } else {
                        this.dialog.startTimeBuilder.append("");
                        this.dialog.startTimeBuilder.append(this.dialog.startMinute);
                        this.dialog.endTimeBuilder.append(this.dialog.endHour);
                        this.dialog.endTimeBuilder.append("");
                        this.dialog.endTimeBuilder.append(this.dialog.endMinute);
                        // Start and end are built in the same way, so equal hour and minute pairs
                        // give equal texts.
                        if(this.dialog.startTimeBuilder.toString().equals(this.dialog.endTimeBuilder.toString())) {
                            // Shows a toast and returns before the dismiss below, so the dialog
                            // stays open for another choice.
                            ToastUtils.showFormat("", new Object[0]);
                            return;
                        }

                        this.dialog.listener.onWorkTimeSelected(this.dialog.startTimeBuilder.toString(), this.dialog.endTimeBuilder.toString());
                    }
                }
            // Reached by fall-through from confirm as well as from any other view.
            default:
                this.dialog.dismiss();
        }
    }
}
