/*
 * Builds the arrival times a user may pick, in quarter-hour steps, from an "HH:mm" start and end,
 * and shows the hours on a wheel. setTimeRange passes the range to fillSlots, which moves the
 * start up to the current time where needed. It then fills hourSlots through addSlotsForDuration
 * for a same-day range or addHourSlots for one that runs past midnight. refreshHourWheel turns
 * hourSlots into the hour wheel's items. Each slot holds an hour and the quarter labels still open
 * in it, and hours with none left are not added.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.WheelView;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArriveTimePicker extends FrameLayout {
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private WheelView hourWheel;
    WheelView minuteWheel;
    /**
     * Quarter labels offered inside each hour; the slot builders parse them back to ints to
     * compare with the start and end minutes.
     */
    private String[] minuteOptions = new String[]{"00", "15", "30", "45"};
    /**
     * Filled in time order by the slot builders and read by refreshHourWheel.
     */
    List<HourSlot> hourSlots = new ArrayList<>();
    String startTime;
    String endTime;
    TimeSelectListener listener;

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
     * 设置时间范围
     */
    public void setTimeRange(String type, String startTime, String endTime, TimeSelectListener listener) {
        this.listener = listener;
        Logger.logDebug("startTime", startTime);
        Logger.logDebug("endTime", endTime);
        // Every type value, listed or not, reaches the same fillSlots call.
        switch (type) {
            case "1":
            case "4":
            case "2":
            case "3":
            default:
                fillSlots(startTime, endTime);
                break;
        }
    }

    private void fillSlots(String startTime, String endTime) {
        try {
            Date date1 = timeFormat.parse(startTime);
            Date date2 = timeFormat.parse(endTime);
            // Formatting now as HH:mm and parsing it back puts it on the same day as the parsed
            // start and end, so the three compare by time of day alone.
            Date nowTime = timeFormat.parse(timeFormat.format(new Date()));
            // Date.compareTo gives -1, 0 or 1; an equal start and end fall to default and add no
            // slots.
            int i = date1.compareTo(date2);
            Logger.logDebug("现在时间", timeFormat.format(nowTime));
            switch (i) {
                case -1:// 当天的正常时间
                    // Past the end nothing is left to pick, and the wheel is not refreshed.
                    if (nowTime.after(date2)) {
                        return;
                    }
                    // Before the start, slots begin at the start instead of now: at 10:00 with a
                    // 19:00 to 23:00 range they begin at 19:00.
                    if (nowTime.before(date1)) {
                        nowTime = date1;
                    }
                    addSlotsForDuration(nowTime, date2);
                    refreshHourWheel();
                    break;
                case 1:// 跨天的时间
                    // Past-midnight range: if now is later than the start, the first slot starts
                    // from now. After midnight and before the end, only now to the end is left.
                    if (nowTime.after(date1)) {
                        date1 = nowTime;
                    }
                    if (nowTime.before(date2)) {
                        addSlotsForDuration(nowTime, date2);
                    } else {
                        // Now is at or past the end, so the whole overnight range is built from
                        // date1, which is either the start or now. At 14:00 with 22:00 to 02:00,
                        // the range 22:00 to 02:00 is built.
                        addHourSlots(date1, date2);
                    }
                    refreshHourWheel();
                    break;
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理包夜时段时间段
     *
     * @param date1 大
     * @param date2 小
     */
    private void addHourSlots(Date date1, Date date2) {
        // Hours from the start hour through 23 make up the evening part; in the start hour only
        // quarters strictly after its minute are kept.
        for (int x = date1.getHours(); x < 24; x++) {
            HourSlot slot = new HourSlot();
            slot.hour = x;
            slot.minutes = new ArrayList<>();
            for (int y = 0; y < minuteOptions.length; y++) {
                if (x == date1.getHours()) {
                    Logger.logDebug("date1.getMinutes():mins[y]", date1.getMinutes() + ":" + Integer.parseInt(minuteOptions[y]));
                    if (date1.getMinutes() < Integer.parseInt(minuteOptions[y])) {
                        slot.minutes.add(minuteOptions[y]);
                    }
                } else {
                    slot.minutes.add(minuteOptions[y]);
                }
            }

            // An hour whose quarters are all used up is left out, such as 22 for a 22:50 start.
            if (!EmptyUtils.isEmptyList(slot.minutes))
                hourSlots.add(slot);
        }

        // Then come hours 0 through the end hour, where the loop stops at the first quarter past
        // the end minute. For 22:10 to 02:30 this gives 22 with 15, 30 and 45, full hours 23, 0
        // and 1, and 2 with 00, 15 and 30.
        for (int x = 0; x <= date2.getHours(); x++) {
            HourSlot slot = new HourSlot();
            slot.hour = x;
            slot.minutes = new ArrayList<>();
            for (int y = 0; y < minuteOptions.length; y++) {
                if (x == date2.getHours()) {
                    if (date2.getMinutes() < Integer.parseInt(minuteOptions[y])) {
                        break;
                    }
                    slot.minutes.add(minuteOptions[y]);
                } else {
                    slot.minutes.add(minuteOptions[y]);
                }
            }
            if (!EmptyUtils.isEmptyList(slot.minutes))
                hourSlots.add(slot);
        }
        String json = new Gson().toJson(hourSlots);

        Logger.logDebug("package24Time", json);
    }

    /**
     * 处理正常时间段
     *
     * @param date1 小
     * @param date2 大
     */
    private void addSlotsForDuration(Date date1, Date date2) {
        Duration duration = computeDuration(date1, date2);
        // One slot per hour touched: 19:20 to 23:00 is 3 h 40 min, giving hours 19 to 23.
        int lastHour = (date1.getMinutes() + duration.hours * 60 + duration.minutes) / 60;
        // x counts hours from the start hour, so each slot's hour is date1's hour plus x.
        for (int x = 0; x <= lastHour; x++) {
            HourSlot slot = new HourSlot();
            slot.minutes = new ArrayList<>();
            for (int y = 0; y < minuteOptions.length; y++) {
                // In the first hour only quarters after the start minute are kept; in the last
                // hour only quarters up to the end minute are kept.
                int quarter = Integer.parseInt(minuteOptions[y]);
                // A quarter equal to the start minute is dropped too, so a 19:15 start offers 30
                // and 45 in its first hour.
                if (x == 0 && isAtOrAfter(date1.getMinutes(), quarter))
                    continue;
                // A quarter equal to the end minute is kept, so a 23:00 end keeps 00.
                if (x == lastHour && quarter > date2.getMinutes())
                    continue;
                slot.minutes.add(minuteOptions[y]);
            }
            slot.hour = date1.getHours() + x;
            if (!EmptyUtils.isEmptyList(slot.minutes))
                hourSlots.add(slot);
        }
        String json = new Gson().toJson(hourSlots);
        Logger.logDebug("packageNormalTime", json);
    }

    private boolean isAtOrAfter(int a, int b) {
        return a >= b;
    }

    private Duration computeDuration(Date date1, Date date2) {
        Duration duration = new Duration();
        // The absolute gap is split into whole hours and leftover minutes, and seconds are
        // dropped. For example, 13,200,000 ms gives hours 3 and minutes 40.
        long diff = Math.abs(date1.getTime() - date2.getTime());
        duration.hours = (int) (diff / (1000 * 60 * 60));
        duration.minutes = (int) ((diff % (1000 * 60 * 60)) / (1000 * 60));

        return duration;
    }

    /**
     * 刷新HOUR WHEEL
     */
    private void refreshHourWheel() {
        List<String> hourList = new ArrayList<>();
        // The wheel is left untouched when no slot was built.
        if (!EmptyUtils.isEmptyList(hourSlots)) {
            for (HourSlot slot : hourSlots) {
                hourList.add(slot.hour + "");
            }
            Logger.logDebug("hourList.size", "" + hourList.size());
            hourWheel.setItems(hourList);
            hourWheel.setOffset(1);
            hourWheel.setOnWheelViewListener(new HourWheelListener(this));
            hourWheel.setSeletion(1);
        }
    }

    class Duration {
        int hours;
        int minutes;
    }

    class HourSlot {
        public List<String> minutes;
        public int hour;
    }

    public interface TimeSelectListener {
        void onTimeSelected(String time, String minute);
    }
}
