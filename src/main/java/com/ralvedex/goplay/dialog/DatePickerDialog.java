/*
 * Wraps the app's DatePicker in a bottom dialog and reports the chosen date, checked against
 * today, to a DatePickerListener. The picker listener copies each selected year, month and day
 * into fields. The OK handler compares those fields with the current Calendar date: an earlier
 * date in the current year shows a toast, today is reported with isToday true, and a later date is
 * reported with false. setListener must be called before OK is pressed, because notifyResult
 * neither reports nor closes without a listener.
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
import com.ralvedex.goplay.customer.DatePicker;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {
    private Button cancelButton, okButton;
    private DatePickerListener listener;
    private DatePicker datePicker;
    /**
     * Hold the picker's last reported date; as int fields they start at 0.
     */
    private int year, month, day;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_date_cancel:
                    dismiss();
                    break;
                case R.id.btn_date_ok:
                    // Any year other than the current one is passed on with isToday false. Within
                    // the current year, the checks treat the picker's month as 1-based, while
                    // Calendar.MONTH is 0-based.
                    if (year == Calendar.getInstance().get(Calendar.YEAR)) {
                        if (month > Calendar.getInstance().get(Calendar.MONTH)) {
                            // Worked case with today on 15 March (Calendar.MONTH is 2): picker
                            // month 3 goes on to the day check, where day 20 reports false, day 15
                            // reports true and day 10 shows the toast. Month 5 reports false, and
                            // month 2 or lower shows the toast.
                            if (month == (Calendar.getInstance().get(Calendar.MONTH)+1)){
                                    if (day > Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                                        notifyResult(false);
                                    } else if (day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                                        notifyResult(true);
                                    } else {
                                        ToastUtils.showToast("日期早于今天了，请重新选择");
                                    }
                            }else{
                                notifyResult(false);
                            }
                        } else {
                            ToastUtils.showToast("日期早于今天了，请重新选择");
                        }
                    } else {
                        notifyResult(false);
                    }
                    break;
            }
        }
    };
    private DatePicker.OnDateSelectedListener pickerListener = new DatePicker.OnDateSelectedListener() {
        @Override
        public void onDateSelected(DatePicker picker, int year, int month, int day, int hour, int minute) {
            DatePickerDialog.this.year = year;
            DatePickerDialog.this.month = month;
            DatePickerDialog.this.day = day;
        }
    };
    public DatePickerDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        initView();
    }

    /**
     * Public, so callers can also report the stored date directly. The dialog closes only when a
     * listener is present.
     */
    public void notifyResult(boolean isToday) {
        if (listener != null) {
            listener.onDateSelected(year, month, day, isToday);
            dismiss();
        }
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // Must come before setContentView, because Android requires window features to be
        // requested before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this.getContext(), R.layout.layout_date_picker, null);
        datePicker = (DatePicker) view.findViewById(R.id.dtp_birthday);
        // The picker starts at the current year and allows years up to the next one.
        datePicker.setInitYear(Calendar.getInstance().get(Calendar.YEAR));
        datePicker.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        datePicker.setup(pickerListener);
        cancelButton = (Button) view.findViewById(R.id.btn_date_cancel);
        cancelButton.setOnClickListener(clickListener);
        okButton = (Button) view.findViewById(R.id.btn_date_ok);
        okButton.setOnClickListener(clickListener);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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

    public interface DatePickerListener {
        void onDateSelected(int year, int month, int day, boolean isToday);
    }
}
