/*
 * Offers delivery time ranges in quarter-hour steps within a shop's business hours, starting no
 * earlier than the current time. showDialog builds the view and fills timeSlots with 100 strings,
 * from "0:00" to "24:45". setBusinessHours must be called after showDialog, because it uses those
 * slots and the adapter created there. Times are compared as hour*100+minute integers: findIndex
 * turns a time into a slot index, and addTimeRanges turns an index span into "a - b" strings in
 * displayTimes. Tapping a row stores it in selectedTime, and the OK button passes that value to
 * the TimeSelectListener after dismissing.
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.TextAdapter;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GivingTimeDialog extends Dialog {
    private Activity activity;
    private TextAdapter adapter;
    private TextView startTimeView;
    private AllHeightListView timeListView;
    private Button cancelButton;
    private Button okButton;
    private String selectedTime;
    private TimeSelectListener listener;
    /**
     * There are 25 hour labels, including 24, so the last slots reach past midnight.
     */
    private final String[] hours = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
    private final String[] minutes = {"00", "15", "30", "45"};
    /**
     * Slot strings in order, four per hour. A slot's index is hour*4 + quarter, so "9:15" is at
     * 37.
     */
    private List<String> timeSlots = new ArrayList<>();
    /**
     * Rows shown in the list. Index 0 is the fixed entry added by setBusinessHours.
     */
    private List<String> displayTimes = new ArrayList<>();

    public GivingTimeDialog(Activity activity) {
        super(activity, R.style.quick_dialog_style);
        this.activity = activity;
    }

    /**
     * Builds and configures the dialog but does not show it; the caller shows it afterwards.
     */
    public void showDialog(TimeSelectListener listener) {
        this.listener = listener;
        // This must come before setContentView, because the platform rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.layout_giving_time_dialog, null);
        startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
        adapter = new TextAdapter(activity);
        timeListView = (AllHeightListView) view.findViewById(R.id.ahlv_time);
        timeListView.setAdapter(adapter);
        timeListView.setOnItemClickListener(itemClickListener);
        cancelButton = (Button) view.findViewById(R.id.btn_time_cancel);
        cancelButton.setOnClickListener(clickListener);
        okButton = (Button) view.findViewById(R.id.btn_time_ok);
        okButton.setOnClickListener(clickListener);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // 设定窗口的y位置在statusBar下方
        int boundsTopHeight = ScreenUtils.getStatusBarHeight(this.getContext());
        params.y = boundsTopHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
        this.setCanceledOnTouchOutside(true);
        fillTimeSlots();
    }

    /**
     * 填充时间间隔
     */
    private void fillTimeSlots() {
        for (int i = 0; i < hours.length; i++) {
            for (int j = 0; j < minutes.length; j++) {
                timeSlots.add(hours[i] + ":" + minutes[j]);
            }
        }
    }

    public void setBusinessHours(String startTime, String endTime) {
        // Empty hours show a toast and leave the list untouched.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.showToast("商家营业时间设置有误");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        TimeValue endValue = parseTime(endTime);
        TimeValue startValue = parseTime(startTime);
        // The current time is built without zero padding: 9:07 becomes "9:7", which parseTime
        // still reads as 907.
        TimeValue currentValue = parseTime(calendar.get(Calendar.HOUR_OF_DAY) + ":"
                        + calendar.get(Calendar.MINUTE));
        // 开始和结束时间在同一天的情况下
        if (endValue.getTime() > startValue.getTime()) {
            // 如果在当前时间大于开始时间之后
            if (currentValue.getTime() > startValue.getTime()) {
                // Starting from now picks the first slot strictly after the current time: 9:07
                // gives "9:15" at index 37. An end of 22:00 gives index 88, so the rows run from
                // "9:15 - 9:30" to "21:45 - 22:00".
                int startIndex = findIndex(currentValue, true);
                int endIndex = findIndex(endValue, false);
                addTimeRanges(startIndex, endIndex, TimeRangeMode.in24);
            } else {
                // Before opening time, the list also starts one slot after the start time, because
                // findIndex with isStart true skips an exact match. For example, a 9:00 start
                // opens with "9:15 - 9:30".
                int startIndex = findIndex(startValue, true);
                int endIndex = findIndex(endValue, false);
                addTimeRanges(startIndex, endIndex, TimeRangeMode.in24);
            }
        } else {
            // When business hours cross midnight, the evening part runs to a synthetic 24:00
            // (2400), which findIndex maps to index 96.
            TimeValue dayEndValue = new TimeValue();
            dayEndValue.setHour(24);
            dayEndValue.setMinute(0);
            dayEndValue.setTime(2400);
            TimeValue dayStartValue = new TimeValue();
            dayStartValue.setHour(0);
            dayStartValue.setMinute(0);
            dayStartValue.setTime(0);
            // 结束时间不晚于开始时间，营业时间跨天
            if (currentValue.getTime() > startValue.getTime()) {
                int startIndex = findIndex(currentValue, true);
                int endIndex = findIndex(dayEndValue, false);
                addTimeRanges(startIndex, endIndex, TimeRangeMode.in24);
            } else {
                int startIndex = findIndex(startValue, true);
                int endIndex = findIndex(dayEndValue, false);
                addTimeRanges(startIndex, endIndex, TimeRangeMode.in24);
            }
            // The morning part runs from index 0, or from the first slot after now while still inside
            // it, up to the first slot at or after closing, e.g. closing 2:00 gives index 8, so the
            // last range is "1:45 - 2:00".
            int morningStartIndex = currentValue.getTime() < endValue.getTime()
                    ? findIndex(currentValue, true) : findIndex(dayStartValue, false);
            addTimeRanges(morningStartIndex, findIndex(endValue, false), TimeRangeMode.in24);
        }
        // The fixed first entry is inserted ahead of all ranges before the adapter receives the
        // list.
        this.displayTimes.add(0, "立即送达");
        adapter.setItems(displayTimes);
    }

    /**
     * Appends one row per index in [start, end), pairing each slot with the next. Nothing is added
     * when start is not below end.
     */
    private void addTimeRanges(int start, int end, TimeRangeMode inDay) {
        switch (inDay) {
            case in24:
                for (int i = start; i < end; i++) {
                    if (i <= end - 1) {
                        String range = timeSlots.get(i) + " - " + timeSlots.get(i + 1);
                        // Every "24" substring becomes "0", so "23:45 - 24:00" is shown as "23:45
                        // - 0:00".
                        if (range.contains("24")) {
                            range = range.replace("24", "0");
                        }
                        displayTimes.add(range);
                    }
                }
                break;
            case out24:
                // This mode ignores start and writes ranges without spaces around the dash.
                for (int i = 0; i < end; i++) {
                    if (i <= end - 1) {
                        String range = timeSlots.get(i) + "-" + timeSlots.get(i + 1);
                        if (range.contains("24")) {
                            range = range.replace("24", "0");
                        }
                        displayTimes.add(range);
                    }
                }
                break;
        }
    }

    /**
     * 定位时间点为点入时间段中的位置或者时间段的位置
     *
     * @param timeValue 时间点
     * @param isStart   判断当前时间点为起点还是终点
     * @return 下标
     */
    private int findIndex(TimeValue timeValue, boolean isStart) {
        // A start lookup returns the first slot strictly later than timeValue.
        if (isStart) {
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeValue timeSlot = parseTime(timeSlots.get(i));
                if (timeSlot.getTime() > timeValue.getTime()) {
                    return i;
                }
            }
        } else {
            // An end lookup returns the first slot at or after timeValue. It considers only slots
            // up to 2400, so it never goes past index 96.
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeValue timeSlot = parseTime(timeSlots.get(i));
                if (timeSlot.getTime() <= 2400) {
                    if (timeSlot.getTime() >= timeValue.getTime()) {
                        return i;
                    }
                }
            }
        }
        // When nothing matches, index 0 is returned; for example, a start lookup at or after
        // 24:45.
        return 0;
    }

    /**
     * 解析时间格式 02:00
     */
    private TimeValue parseTime(String time) {
        // Expects "H:MM"-style input with exactly one colon. Non-numeric parts make
        // Integer.parseInt throw.
        TimeValue timerange = new TimeValue();
        String[] temp = time.split(":");
        timerange.setHour(Integer.parseInt(temp[0]));
        timerange.setMinute(Integer.parseInt(temp[1]));
        // Appending "00" to the hour yields hour*100: "21:30" gives 2100 + 30 = 2130.
        timerange.setTime(Integer.parseInt(temp[0] + "00")
                + Integer.parseInt(temp[1]));
        return timerange;
    }

    /**
     * Holds a parsed time. Only time, the hour*100+minute value, is used in comparisons.
     */
    class TimeValue {
        private int hour;
        private int minute;
        private int time;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

    }

    /**
     * Selects how addTimeRanges walks the slots.
     */
    enum TimeRangeMode {
        in24, a24, out24
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stores the tapped row text, including the fixed first entry when position is 0, and
            // echoes it into the start time view.
            selectedTime = displayTimes.get(position);
            startTimeView.setText(selectedTime);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button dismisses the dialog. Only the OK button then reports selectedTime,
            // which is null if no row was tapped.
            dismiss();
            switch (v.getId()) {
                case R.id.btn_time_ok:
                    if (listener != null) {
                        listener.onTimeSelected(selectedTime);
                    }
                    break;
            }
        }
    };

    public interface TimeSelectListener {
        void onTimeSelected(String selectedTime);
    }
}
