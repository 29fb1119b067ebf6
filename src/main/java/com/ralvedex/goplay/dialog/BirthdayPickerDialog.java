/*
 * Shows a year/month/day picker and passes the chosen date to an OnBirthdaySelectedListener only
 * if it is not later than today within the current year. The DatePicker reports each change
 * through pickerListener, which caches the values in the year, month and day fields. The OK
 * handler in clickListener reads those cached fields, rejects a date later than today with a toast
 * and keeps the dialog open, and otherwise calls the listener and dismisses. The cancel button
 * only dismisses.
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

/**
 *  功能描述：日期选择对话框
 */
public class BirthdayPickerDialog extends Dialog {
    private DatePicker datePicker;
    private Button cancelButton,okButton;
    private OnBirthdaySelectedListener callback;
    /**
     * The picker's last reported date, written by pickerListener and read on OK; month is compared
     * with Calendar.MONTH + 1, so it is treated as 1-based, and all three stay 0 until the picker
     * first reports.
     */
    private int year,month,day;

    public BirthdayPickerDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        initViews();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId())
            {
                case R.id.btn_date_cancel:
                    dismiss();
                    break;
                case R.id.btn_date_ok:
                    // Only the current year is compared with today: if today is month 5, day 10,
                    // then (5, 11) and (6, 1) are rejected and (5, 10) or (4, 30) pass.
                    if(year ==Calendar.getInstance().get(Calendar.YEAR))
                    {
                        if(month >Calendar.getInstance().get(Calendar.MONTH)+1)
                        {
                            ToastUtils.showToast("日期超过今天了，请重新选择");
                            // Leaving the switch without dismissing keeps the dialog open so the
                            // user can pick again.
                            break;
                        }
                        // 只有当月才需要比较日
                        if(month ==Calendar.getInstance().get(Calendar.MONTH)+1
                                && day >Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                        {
                            ToastUtils.showToast("日期超过今天了，请重新选择");
                            break;
                        }
                    }
                    // With no listener set, OK neither reports nor dismisses; only cancel or an
                    // outside touch closes the dialog.
                    if(callback!=null) {
                        callback.onDateSelected(year, month, day);

                        dismiss();
                    }
                    break;
            }
        }
    };
    private DatePicker.OnDateSelectedListener pickerListener = new DatePicker.OnDateSelectedListener() {
        @Override
        public void onDateSelected(DatePicker dtp, int y, int m, int d, int h, int minute) {
            BirthdayPickerDialog.this.year =y;
            BirthdayPickerDialog.this.month = m;
            BirthdayPickerDialog.this.day = d;
        }
    };

    public void setOnBirthdaySelectedListener(OnBirthdaySelectedListener listener) {
        this.callback =listener;
    }

    private void initViews()
    {
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.layout_date_picker,null);
        datePicker = (DatePicker) view.findViewById(R.id.dtp_birthday);
        datePicker.setInitYear(1950);
        datePicker.setup(pickerListener);

        cancelButton = (Button) view.findViewById(R.id.btn_date_cancel);
        cancelButton.setOnClickListener(clickListener);
        okButton = (Button) view.findViewById(R.id.btn_date_ok);
        okButton.setOnClickListener(clickListener);
        setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.choose_dialog_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // The window spans the full width, wraps its content height and has its y offset set to
        // the status bar height; an outside touch cancels it.
        lp.y = ScreenUtils.getStatusBarHeight(getContext());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    public interface OnBirthdaySelectedListener
    {
        void onDateSelected(int y,int m,int d);
    }

}
