/*
 * Shows three NumberPicker wheels for year, month and day inside an inflated layout and reports
 * the chosen date to an OnDateSelectedListener. The constructors build nothing. setup inflates the
 * layout, sets each wheel's range and first value, attaches the listeners and sends a first
 * report, so it must run before any wheel is touched. Value-change listeners report each change at
 * once. Scroll listeners wait for a wheel to stop and then recompute the day wheel's maximum
 * through dayCalendar. Bounds from setMaxYear and setInitYear are applied only inside setup.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.ralvedex.goplay.R;

import java.util.Calendar;

public class DatePicker extends FrameLayout {

    /**
     * Year of the clock when setup ran; it is the year wheel's first value and the year in the
     * first report.
     */
    private int currentYear;
    private Calendar calendar;

    /**
     * Scratch calendar used only to ask how many days a month has; it keeps the year and month
     * last copied from the wheels, so each getActualMaximum call answers for the displayed month.
     */
    private Calendar dayCalendar = Calendar.getInstance();
    private NumberPicker dayPicker;
    private NumberPicker monthPicker;
    /**
     * The day range is recomputed only once the year wheel settles, so February of a leap year
     * then allows 29 days.
     */
    private NumberPicker.OnScrollListener yearScrollListener = new NumberPicker.OnScrollListener() {
        public void onScrollStateChange(NumberPicker numberPicker, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                DatePicker.this.dayCalendar.set(Calendar.YEAR, DatePicker.this.yearPicker.getValue());
                // If the current day exceeds the new maximum, NumberPicker pulls the day value
                // down to it; unlike the month scroll listener, no report follows here.
                DatePicker.this.dayPicker.setMaxValue(DatePicker.this.dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        }
    };
    private NumberPicker.OnValueChangeListener monthChangeListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Stores the 1-12 month and reports right away, before the day range is adjusted; the
            // day wheel is corrected only once the month wheel goes idle.
            DatePicker.this.month = DatePicker.this.monthPicker.getValue();
            DatePicker.this.notifyListener();
        }
    };
    private NumberPicker.OnScrollListener monthScrollListener = new NumberPicker.OnScrollListener() {
        public void onScrollStateChange(NumberPicker numberPicker, int scrollState) {
            // Day of month is reset to 1 before the month is set, so a lenient Calendar sitting on
            // the 31st does not roll into the following month when a 30-day month is set.
            if (scrollState == SCROLL_STATE_IDLE) {
                // Calendar.MONTH counts from 0 while the wheel shows 1-12, hence the -1. Wheel
                // value 2 maps to 1 and yields 28 or 29 days.
                DatePicker.this.dayCalendar.set(Calendar.DAY_OF_MONTH, 1);
                DatePicker.this.dayCalendar.set(Calendar.MONTH, DatePicker.this.monthPicker.getValue() - 1);
                DatePicker.this.dayPicker.setMaxValue(DatePicker.this.dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                // A smaller maximum can pull the wheel's value down, e.g. day 31 becomes 30 when
                // month 4 is chosen; the stored day and the listener are updated only when that
                // happened.
                if (DatePicker.this.dd != DatePicker.this.dayPicker.getValue()) {
                    DatePicker.this.dd = DatePicker.this.dayPicker.getValue();
                    DatePicker.this.notifyListener();
                }
            }
        }
    };
    private OnDateSelectedListener dateSelectListener;
    private NumberPicker.OnValueChangeListener dayChangeListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            DatePicker.this.dd = DatePicker.this.dayPicker.getValue();
            DatePicker.this.notifyListener();
        }
    };
    /**
     * Lower bound for the year wheel; it is 0 until setInitYear runs, and getInitYear raises
     * anything at or below 1950 to 1950.
     */
    private int initYear;
    private NumberPicker.OnValueChangeListener yearChangeListener = new NumberPicker.OnValueChangeListener() {
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Drops any custom display strings on the year wheel so it shows plain numbers; the
            // day range is left to the year scroll listener.
            DatePicker.this.clearDisplayedValues(DatePicker.this.calendar);
            DatePicker.this.notifyListener();
        }
    };
    private NumberPicker yearPicker;
    private Calendar createdCalendar = Calendar.getInstance();
    /**
     * Month as shown on the wheel, 1-12, taken at creation time; Calendar.MONTH counts from 0,
     * hence the +1.
     */
    private int month = createdCalendar.get(Calendar.MONTH) + 1;
    /**
     * Day taken at creation time, then kept in step by the day and month listeners.
     */
    private int dd = createdCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Upper bound for the year wheel, defaulting to the year at creation.
     */
    private int maxYear = createdCalendar.get(Calendar.YEAR);

    /**
     * month is 1-12 as on the wheel; hour and minute are not chosen on this view.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(DatePicker datePicker, int year, int month, int day, int hour, int minute);
    }

    public void setMaxYear(int maxYear) {
        // Values below 1950 are ignored and the old bound kept; call this before setup, the only
        // place the bound is applied.
        if (maxYear >= 1950) {
            this.maxYear = maxYear;
        }
    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectListener = dateSelectedListener;
        // Inflating here rather than in the constructors means the wheels exist only after this
        // call.
        inflate(getContext(), R.layout.date_dialog_layout, this);
        this.calendar = Calendar.getInstance();
        this.currentYear = this.calendar.get(Calendar.YEAR);
        this.yearPicker = (NumberPicker) findViewById(R.id.np_year);
        this.yearPicker.setMinValue(getInitYear());
        this.yearPicker.setMaxValue(this.maxYear);
        this.yearPicker.setValue(this.currentYear);
        clearDisplayedValues(this.calendar);
        this.yearPicker.setOnValueChangedListener(this.yearChangeListener);
        this.yearPicker.setOnScrollListener(this.yearScrollListener);
        this.monthPicker = (NumberPicker) findViewById(R.id.np_month);
        this.monthPicker.setMaxValue(12);
        this.monthPicker.setMinValue(1);
        this.monthPicker.setValue(this.month);
        this.monthPicker.setOnValueChangedListener(this.monthChangeListener);
        this.monthPicker.setOnScrollListener(this.monthScrollListener);
        this.dayPicker = (NumberPicker) findViewById(R.id.np_day);
        // Sets the first day range from the wheels' year and month, e.g. 31 for month 1 or 30 for
        // month 4.
        this.dayCalendar.set(Calendar.YEAR, this.yearPicker.getValue());
        this.dayCalendar.set(Calendar.MONTH, this.monthPicker.getValue() - 1);
        this.dayPicker.setMaxValue(this.dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        this.dayPicker.setMinValue(1);
        this.dayPicker.setValue(this.dd);
        this.dayPicker.setOnValueChangedListener(this.dayChangeListener);
        // The first report passes 0 for hour and minute. Later reports take them from
        // createdCalendar.
        if (this.dateSelectListener != null) {
            this.dateSelectListener.onDateSelected(this, this.currentYear, this.month, this.dd, 0, 0);
        }
    }

    public int getInitYear() {
        // The clamped value is written back, so later reads also return 1950.
        if (this.initYear <= 1950) {
            this.initYear = 1950;
        }
        return this.initYear;
    }

    public void setInitYear(int initYear) {
        this.initYear = initYear;
    }

    private void clearDisplayedValues(Calendar calendar) {
        this.yearPicker.setDisplayedValues(null);
    }

    /**
     * Reads the wheels directly rather than the month and dd fields, so it reports whatever is
     * displayed.
     */
    private void notifyListener() {
        if (this.dateSelectListener != null) {
            // Hour (Calendar.HOUR, 12-hour) and minute come from createdCalendar, read when the view
            // was created, not at the time of the change.
            this.dateSelectListener.onDateSelected(this, this.yearPicker.getValue(), this.monthPicker.getValue(), this.dayPicker.getValue(), this.createdCalendar.get(Calendar.HOUR), this.createdCalendar.get(Calendar.MINUTE));
        }
    }
}
