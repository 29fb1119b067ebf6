/*
 * Shows an hour picker and a minute picker whose minutes are "00" or "30", and reports the
 * displayed hour and minute strings to an OnTimeSelectedListener. The picker ranges are set in
 * show(), not in the constructor, so setToday must be called before show. When isToday is set, the
 * hours start at the next half-hour boundary, and the current hour offers only ":30". Changing the
 * hour calls updateMinutes to rebuild the minute choices.
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.Calendar;

/**
 *  功能描述：时间选择对话框
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {
    private Button btnCancel;
    private Button btnOk;
    private View contentView;
    private OnTimeSelectedListener listener;
    private NumberPicker hourPicker, minutePicker;
    private String[] hourValues = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23"};
    private String[] minuteValues = {"00", "30"};
    private String[] halfHourMinuteValues = {"30"};
    private Calendar calendar;
    /**
     * Hour labels offered when isToday is set, built by buildHours in show(); valueChangeListener
     * indexes it with the hour picker's value.
     */
    private String[] minuteChoices;

    /**
     * 是否为当天
     */
    private boolean isToday;

    public TimePickerDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
        initViews();
    }




    /**
     * Rebuilds the minute picker for the given hour. Today, when the hour equals the current hour,
     * only "30" is offered; in every other case both "00" and "30" are offered.
     */
    public void updateMinutes(int hour) {
        if (isToday ) {
            if (calendar.get(Calendar.HOUR_OF_DAY) == hour)
            {
                if (minutePicker.getMaxValue() == halfHourMinuteValues.length - 1){
                    minutePicker.setDisplayedValues(halfHourMinuteValues);
                }else{
                    minutePicker.setMaxValue(halfHourMinuteValues.length-1);
                    minutePicker.setDisplayedValues(halfHourMinuteValues);
                }
            }else{
                // The max is lowered to 0 before setDisplayedValues, because NumberPicker rejects
                // a displayed array shorter than its range; the max is raised to 1 only once two
                // values are displayed.
                minutePicker.setMaxValue(halfHourMinuteValues.length - 1);
                minutePicker.setDisplayedValues(minuteValues);
                minutePicker.setMaxValue(minuteValues.length - 1);
            }
        }else{
            minutePicker.setMaxValue(halfHourMinuteValues.length-1);
            minutePicker.setDisplayedValues(minuteValues);
            minutePicker.setMaxValue(minuteValues.length - 1);
        }

    }


    /**
     * newVal is an index into whichever array the hour picker displays, so it is parsed back from
     * that same array before calling updateMinutes.
     */
    private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (isToday) {
                updateMinutes(Integer.parseInt(minuteChoices[newVal]));
            } else {
                updateMinutes(Integer.parseInt(hourValues[newVal]));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first; only OK reads the pickers and reports the displayed strings,
        // not the picker indexes.
        dismiss();
        if (listener != null)
        {
            switch (v.getId()) {
                case R.id.btn_date_ok:
                    listener.onTimeSelected(hourPicker.getDisplayedValues()[hourPicker.getValue()],
                            minutePicker.getDisplayedValues()[minutePicker.getValue()]);
                    break;
            }
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(getContext(), R.layout.picker_time, null);
        btnCancel = (Button) contentView.findViewById(R.id.btn_date_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = (Button) contentView.findViewById(R.id.btn_date_ok);
        btnOk.setOnClickListener(this);
        setContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.choose_dialog_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = ScreenUtils.getStatusBarHeight(getContext());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    @Override
    public void show() {
        // The pickers are looked up and their ranges reset on every show, so a changed isToday
        // takes effect the next time the dialog is shown.
        hourPicker = (NumberPicker) contentView.findViewById(R.id.np_hour);
        hourPicker.setOnValueChangedListener(valueChangeListener);
        minutePicker = (NumberPicker) contentView.findViewById(R.id.np_min);
        minutePicker.setDisplayedValues(minuteValues);
        calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (isToday ) {
            // At 14:10 this gives "14".."23"; at 14:40 it gives "15".."23".
            minuteChoices = buildHours(currentHour == 24 ? 0 : currentHour);
            // Past 23:30 no hour is left today, so the full day's list is offered.
            if (minuteChoices.length == 0) minuteChoices = hourValues;
            hourPicker.setMinValue(0);
            // The max is shrunk to fit the new labels before they are set, then set to the exact
            // count, so the array always covers the picker range.
            hourPicker.setMaxValue(hourPicker.getMaxValue() > minuteChoices.length - 1 ? minuteChoices.length - 1 : hourPicker.getMaxValue());
            hourPicker.setDisplayedValues(minuteChoices);
            hourPicker.setMaxValue(minuteChoices.length-1);
            hourPicker.setValue(0);
        } else {
            hourPicker.setMaxValue(hourPicker.getMaxValue() > hourValues.length - 1 ? hourValues.length - 1 : hourPicker.getMaxValue());
            hourPicker.setMinValue(0);
            hourPicker.setDisplayedValues(hourValues);
            hourPicker.setMaxValue(hourValues.length-1);
            // On other days all 24 hours are offered, starting on the current hour.
            hourPicker.setValue(currentHour == 24 ? 0 : currentHour);
        }
        // Applies the minute rule to the first offered hour, so today at 14:10 the minutes start
        // as only "30", while at 14:40 they are "00" and "30".
        updateMinutes(minuteChoices != null ? Integer.parseInt(minuteChoices[0]) : 0);
        super.show();
    }

    /**
     * Reads the minute from calendar, so show() must have set it first; from 30 minutes past the
     * hour, the list starts at the next hour. Labels are zero-padded to two digits, and the array
     * is empty when the start passes 23.
     */
    public String[] buildHours(int currentHour) {
        if (calendar.get(Calendar.MINUTE) >= 30) currentHour++;
        String[] hourChoices = new String[24 - currentHour];
        for (int i = currentHour; i < 24; i++) {
            if (i <= 9) {
                hourChoices[i - currentHour] = "0" + i;
            } else {
                hourChoices[i - currentHour] = i + "";
            }
        }
        return hourChoices;
    }


    public interface OnTimeSelectedListener {
        void onTimeSelected(String hour, String min);
    }


}
