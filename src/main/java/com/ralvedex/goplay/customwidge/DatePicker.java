/*
 * Shows three number wheels for year, month and day and reports the chosen date to a
 * DateSetListener. Nothing is inflated until init runs, so init must be called before the view is
 * used; it sets the ranges, starts on today and reports that date once. A shared Calendar keeps
 * the day wheel's range in line with the picked year and month. Year and month changes are
 * reported when their wheel stops scrolling, using the stored current fields, while a day change
 * is reported at once from the wheels' values.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.ralvedex.goplay.R;

import java.util.Calendar;

public class DatePicker extends FrameLayout {
    NumberPicker yearPicker;
    NumberPicker monthPicker;
    NumberPicker dayPicker;
    private Calendar today;
    /**
     * Working calendar for day ranges. It starts at the current moment, and the listeners change
     * only its year, month and day.
     */
    Calendar calendar = Calendar.getInstance();
    private int currentYear;
    int currentMonth;
    int currentDay;
    Calendar selectedDate;
    private DateSetListener listener;
    private int initYear;

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void init(DateSetListener listener) {
        this.listener = listener;
        today = Calendar.getInstance();
        currentMonth = today.get(Calendar.MONTH) + 1;
        currentDay = today.get(Calendar.DATE);
        inflate(getContext(), R.layout.date_dialog_layout, this);
        selectedDate = Calendar.getInstance();
        currentYear = selectedDate.get(Calendar.YEAR);
        yearPicker = (NumberPicker) findViewById(R.id.np_year);
        // Years run from getInitYear up to the current year, so future years cannot be picked.
        yearPicker.setMinValue(getInitYear());
        yearPicker.setMaxValue(today.get(Calendar.YEAR));
        yearPicker.setValue(currentYear);
        clearDisplayedValues(selectedDate);
        yearPicker.setOnValueChangedListener(yearChangeListener);
        yearPicker.setOnScrollListener(yearScrollListener);
        monthPicker = (NumberPicker) findViewById(R.id.np_month);
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(currentMonth);
        monthPicker.setOnValueChangedListener(monthChangeListener);
        monthPicker.setOnScrollListener(monthScrollListener);
        dayPicker = (NumberPicker) findViewById(R.id.np_day);
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        // The wheel's months are 1 to 12 while Calendar months start at 0. The day wheel's top
        // then becomes that month's length, such as 29 for February in a leap year.
        calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
        dayPicker.setMinValue(1);
        dayPicker.setValue(currentDay);
        dayPicker.setOnValueChangedListener(dayChangeListener);
        // The first report carries today's date with hour and minute 0.
        if (this.listener != null)
            this.listener.onDateSet(DatePicker.this, currentYear, currentMonth, currentDay,0,0);
    }

    public int getInitYear() {
        // Clamps the year to at least 1950: an unset 0 or 1940 becomes 1950, while 1990 stays.
        if(initYear <= 1950) initYear = 1950;
        return initYear;
    }

    public void setInitYear(int initYear) {
        this.initYear = initYear;
    }

    private NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int i1) {
            // Re-derives the day range for the same month in the new year and keeps currentDay in
            // step; the listener is told only when scrolling stops.
            calendar.set(Calendar.YEAR, i1);
            dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
            dayPicker.setValue(currentDay = calendar.get(Calendar.DATE));
        }
    };
    private NumberPicker.OnScrollListener yearScrollListener = new NumberPicker.OnScrollListener() {
        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // Only the settled value is stored and reported, so values passed during a
                    // fling are not sent.
                    currentYear = yearPicker.getValue();
                    clearDisplayedValues(calendar);
                    if (listener != null)
                        listener.onDateSet(DatePicker.this, currentYear, currentMonth, currentDay,0,0);
                    break;
            }
        }
    };
    private NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int i1) {
            int day = calendar.get(Calendar.DATE);
            // Moving to day 1 before changing the month keeps a long day from rolling into the
            // next month. From 31 January, February is set on day 1, and the day then becomes
            // min(31, 28) = 28 in a common year.
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.MONTH, i1 - 1);
            calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
            dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
            dayPicker.setValue(currentDay = calendar.get(Calendar.DATE));
        }
    };
    private NumberPicker.OnScrollListener monthScrollListener = new NumberPicker.OnScrollListener() {
        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    currentMonth = monthPicker.getValue();
                    clearDisplayedValues(calendar);
                    if (listener != null)
                        listener.onDateSet(DatePicker.this, currentYear, currentMonth, currentDay,0,0);
                    break;
            }
        }
    };
    private NumberPicker.OnValueChangeListener dayChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int i1) {
            currentDay = i1;
            dispatchDateChanged();
        }
    };

    /**
     * Resets the year wheel to plain numbers; the Calendar argument is not read.
     */
    private void clearDisplayedValues(Calendar calendar) {
        yearPicker.setDisplayedValues(null);
    }

    public interface DateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, int hour, int min);
    }

    final void dispatchDateChanged() { // fire the event
        if (this.listener != null) {
            // today was captured in init, and Calendar.HOUR is the 12-hour field from 0 to 11. The
            // hour and minute sent are therefore those from when init ran.
            listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(), today.get(Calendar.HOUR), today.get(Calendar.MINUTE));
        }
    }

}
