/*
 * When the OK button is clicked, checks the picked year, month and day against today and shows a
 * toast rejecting a date later than today. Otherwise it reports the date through the listener and
 * dismisses the dialog.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils.ToastUtils;

import java.util.Calendar;

class DatePickerDialog$1 implements View.OnClickListener {
    final BirthdayDialog dialog;

    DatePickerDialog$1(BirthdayDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_date_ok:
                // Calendar field 1 is YEAR; only dates in the current year are compared with
                // today, and any other year goes straight to reporting.
                if(this.dialog.year == Calendar.getInstance().get(1)) {
                    // Calendar field 2 is the zero-based MONTH, hence the +1 to compare with the
                    // dialog's month as 1-based: a Calendar month of 4 gives a bound of 5, so a
                    // picked month of 6 is rejected.
                    if(this.dialog.month > Calendar.getInstance().get(2) + 1) {
                        ToastUtils.show("日期超过今天了，请重新选择");
                    } else if(this.dialog.month == Calendar.getInstance().get(2) + 1 && this.dialog.day > Calendar.getInstance().get(5)) {
                        ToastUtils.show("日期超过今天了，请重新选择");
                    } else if(this.dialog.listener != null) {
                        this.dialog.listener.onDateSelected(this.dialog.year, this.dialog.month, this.dialog.day);
                        this.dialog.dismiss();
                    }
                } else if(this.dialog.listener != null) {
                    this.dialog.listener.onDateSelected(this.dialog.year, this.dialog.month, this.dialog.day);
                    this.dialog.dismiss();
                }
            default:
        }
    }
}
