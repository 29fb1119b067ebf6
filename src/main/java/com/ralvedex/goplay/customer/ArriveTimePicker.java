/*
 * Builds a two-wheel picker of hours and quarter hours for an arrival time inside a daily service
 * window given as "HH:mm" strings. setTimeRange hands the window to buildSlots, which compares it
 * with the current time and chooses either the overnight builder addSlots or the same-day builder
 * addSlotsByDuration. Both builders fill hourSlots with each selectable hour and its allowed
 * quarters. populateHourWheel then shows the hours, and picking an hour loads that slot's quarters
 * into the minute wheel. Picking a minute reports the hour and minute strings to the listener.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 抵达时间选择器
 */
public class ArriveTimePicker extends FrameLayout {
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Quarter marks offered in each hour, compared as numbers through Integer.parseInt; they must
     * stay ascending, because addSlots stops at the first quarter past the end minute.
     */
    private String[] minuteOptions = {"00", "15", "30", "45"};// 分钟列表
    private String selectedHour;// 当前选中的小时
    private String selectedMinute;// 当前选中的分钟

    // 保存所有可选的时间数据
    private List<HourSlot> hourSlots = new ArrayList<>();

    public ArriveTimePicker(Context context) {
        this(context, null);
    }

    public ArriveTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_arrive_time_select, this);
        hourWheel = (WheelView) findViewById(R.id.wv_hour);
        minuteWheel = (WheelView) findViewById(R.id.wv_min);
    }

    /**
     * 设置时间选择范围为开始时间到结束时间，按天为周期循环
     */
    public void setTimeRange(String orderType, String startTime, String endTime, OnTimeSelectListener listener) {
        this.timeListener = listener;
        Logger.logError("startTimeViewClick", startTime);
        Logger.logError("endTime", endTime);
        switch (orderType) {
            case "1":
            case "4":
            case "2":
                break;
            case "3":
                break;
        }
        buildSlots(startTime, endTime);
    }

    /**
     * 更新可选的小时数据
     */
    private void buildSlots(String startTime, String endTime) {
        try {
            // Parsing "HH:mm" puts both bounds on the same epoch day, so every comparison below is
            // by time of day only.
            Date date1 = timeFormat.parse(startTime);
            Date date2 = timeFormat.parse(endTime);
            // The current time is formatted and parsed back to drop today's date and seconds,
            // which puts it on the same day as the bounds; the raw current Date would be later
            // than both.
            String nowTime = timeFormat.format(new Date());
            Date nowTimeDate = timeFormat.parse(nowTime);

            // Date.compareTo gives -1, 0 or 1: 1 means the start is later than the end, so the
            // window crosses midnight; 0 means equal bounds, and that case builds no slots.
            int result = date1.compareTo(date2);
            Logger.logError("现在时间", timeFormat.format(nowTimeDate));
            switch (result) {
                case 1: // 跨天
                    // A current time later than the start moves the first slot. For 20:00 to 02:00,
                    // now 22:10 starts at 22:10, and now 01:00 offers 01:15 to 01:45.
                    if (nowTimeDate.after(date1)) {
                        addSlots(nowTimeDate, date2);
                    } else if (nowTimeDate.before(date2)) {
                        addSlotsByDuration(nowTimeDate, date2);
                    } else {
                        // Here the current time lies between the end and the start, for example
                        // 10:00 with 20:00 to 02:00, so the whole overnight window from its start
                        // is offered.
                        addSlots(date1, date2);
                    }
                    populateHourWheel();
                    break;
                case -1: // 未跨天
                    // 现在还未过结束时间
                    if (!nowTimeDate.after(date2)) {
                        // 现在还未到服务开始时间
                        if (nowTimeDate.before(date1)) {
                            // Before opening time the whole window is offered; for 09:00 to 18:00
                            // at 07:30 this gives hours 9 through 17.
                            addSlotsByDuration(date1, date2);
                        } else {
                            addSlotsByDuration(nowTimeDate, date2);
                        }
                        populateHourWheel();
                    }
                    // If the current time is after the end, this case builds no slots and leaves
                    // the wheels unchanged.
                    break;
                case 0:
                    break;
            }
        } catch (ParseException e) {
            // An unparseable bound only prints the stack trace, and no slots are built.
            e.printStackTrace();
        }
    }

    /**
     * 跨天时，将合法的时间段数据添加到{@link #hourSlots} 容器
     * 有效的范围为开始时间到结束时间
     */
    private void addSlots(Date date1, Date date2) {
        // Overnight part one runs from the start hour through 23, and the start hour keeps only
        // quarters strictly after its minute. For 20:10 to 02:30 this gives 20 with 15, 30 and 45,
        // then 21 to 23 in full.
        for (int i = date1.getHours(); i < 24; i++) {
            HourSlot slot = new HourSlot();
            slot.hour = i;
            slot.minutes = new ArrayList<>();
            for (int y = 0; y < minuteOptions.length; y++) {
                if (i == date1.getHours()) {
                    Logger.logError("date1.getMinutes():mins[y]", date1.getMinutes() + ":" + Integer.parseInt(minuteOptions[y]));
                    if (date1.getMinutes() < Integer.parseInt(minuteOptions[y])) {
                        slot.minutes.add(minuteOptions[y]);
                    }
                } else {
                    slot.minutes.add(minuteOptions[y]);
                }
            }
            // An hour with no quarter left, such as 20 for a 20:50 start, is skipped so the minute
            // wheel never gets an empty list.
            if (!EmptyUtils.isEmptyList(slot.minutes))
                hourSlots.add(slot);
        }
        // Part two runs from 0 through the end hour, and the end hour keeps quarters up to and
        // including its minute; for 20:10 to 02:30 this gives 0 and 1 in full, then 2 with 00, 15
        // and 30.
        for (int i = 0; i <= date2.getHours(); i++) {
            HourSlot slot = new HourSlot();
            slot.hour = i;
            slot.minutes = new ArrayList<>();
            for (int y = 0; y < minuteOptions.length; y++) {
                if (i == date2.getHours()) {
                    if (date2.getMinutes() < Integer.parseInt(minuteOptions[y])) {
                        // Since the quarters are ascending, the first one past the end minute ends
                        // the scan for this hour.
                        break;
                    } else {
                        slot.minutes.add(minuteOptions[y]);
                    }
                } else {
                    slot.minutes.add(minuteOptions[y]);
                }
            }
            if (!EmptyUtils.isEmptyList(slot.minutes))
                hourSlots.add(slot);
        }
        Logger.logError("package24Time", new Gson().toJson(hourSlots));
    }

    /**
     * 不跨天时，按照持续时间重新计算小时段
     *
     * @param date1 开始时间
     * @param date2 结束时间
     */
    private void addSlotsByDuration(Date date1, Date date2) {
        // Hours from the start hour up to, but not including, the end hour become slots. For
        // 09:40 to 12:10, hours 9, 10 and 11 are offered.
        for (int i = 0; i < date2.getHours() - date1.getHours(); i++) {
            HourSlot slot = new HourSlot();
            slot.minutes = new ArrayList<>();
            for (int y = 0; y < minuteOptions.length; y++) {
                // This applies to the first slot only. Quarters at or before the start minute are
                // dropped, so the first slot may be empty.
                if (i == 0 && isMinuteAtOrAfter(date1.getMinutes(), Integer.parseInt(minuteOptions[y]))) {
                    //已过的分钟不添加
                    continue;
                } else {
                    slot.minutes.add(minuteOptions[y]);
                }
            }
            // The hour is counted from the start hour, so slot i is the start hour plus i even
            // when an earlier empty slot was skipped.
            slot.hour = date1.getHours() + i;
            if (!EmptyUtils.isEmptyList(slot.minutes))
                hourSlots.add(slot);
        }
        Logger.logError("packageNormalTime", new Gson().toJson(hourSlots));
    }

    /**
     * 选择的分钟不小于给定分钟
     */
    private boolean isMinuteAtOrAfter(int selectedMins, int mins) {
        // Returns true when the first argument is at least the second; with a 09:30 start, the
        // quarters 00, 15 and 30 are dropped and 45 is kept.
        return selectedMins >= mins;
    }

    /**
     * 将之前计算好的时间段数据填充到wheelView
     */
    private void populateHourWheel() {
        List<String> hourList = new ArrayList<>();

        // With no slots nothing is set, so the wheels keep any earlier items.
        if (!EmptyUtils.isEmptyList(hourSlots)) {
            for (HourSlot slot : hourSlots) {
                hourList.add(slot.hour + "");
            }
            Logger.logError("hourList.size", hourList.size() + "");
            hourWheel.setItems(hourList);
            hourWheel.setOffset(1);
            // Each hour change records the hour and refills the minute wheel from the matching
            // slot. A new minute listener is installed each time, so it reports against the hour
            // just chosen.
            hourWheel.setOnWheelViewListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelChanged(int itemIndex, String itemValue) {
                    super.onWheelChanged(itemIndex, itemValue);
                    selectedHour = itemValue;
                    minuteWheel.setItems(hourSlots.get(itemIndex).minutes);
                    minuteWheel.setOffset(1);
                    minuteWheel.setOnWheelViewListener(new WheelView.OnWheelChangedListener() {
                        @Override
                        public void onWheelChanged(int itemIndex, String itemValue) {
                            super.onWheelChanged(itemIndex, itemValue);
                            selectedMinute = itemValue;
                            // The caller is told only of minute changes, each paired with the hour
                            // last stored by the hour wheel.
                            if (timeListener != null) {
                                timeListener.onTimeSelected(selectedHour, selectedMinute);
                            }
                        }
                    });
                    minuteWheel.setSeletion(1);
                }
            });
            hourWheel.setSeletion(1);
        }
    }

    /**
     * Used for both parsing and formatting in buildSlots with the default time zone, so the bounds
     * and the current time are read the same way; SimpleDateFormat is not thread-safe.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public interface OnTimeSelectListener {
        public void onTimeSelected(String hour, String minute);
    }

    private OnTimeSelectListener timeListener;

    /**
     * hour runs from 0 to 23; minutes holds the allowed quarter strings in minuteOptions order and
     * is never empty once the slot is added to hourSlots.
     */
    class HourSlot {
        public int hour;
        public List<String> minutes;
    }
}
