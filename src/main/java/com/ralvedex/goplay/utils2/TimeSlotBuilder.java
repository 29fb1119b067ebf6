/*
 * Builds a list of hour slots, each holding the quarter-hour minute labels that fall between a
 * start and an end time given as HH:mm. generateSlots parses the times and decides whether the
 * range stays within one day or crosses midnight. It can move the start to the current time, then
 * fills the shared slots list through addSlotsByDuration or addSlotsAcrossMidnight. getSlots hands
 * out that list; because each generateSlots call clears and refills the same list, a list obtained
 * earlier changes on the next call.
 */
package com.ralvedex.goplay.utils2;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 开始时间、结束时间与现在时间都只按时分比较
 */
public class TimeSlotBuilder {

    //日期格式
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    //分钟选项
    private String[] minuteOptions = new String[]{
                    "00",
                    "15",
                    "30",
                    "45"
    };
    //时间段
    private  List<HourSlot> slots = new ArrayList<>();

    /**
     * Holds the whole hours and leftover minutes between two times, as filled by
     * calculateDuration.
     */
    class TimeSpan {
        int hours;
        int minutes;
    }

    /**
     * One hour of the day, 0 to 23, with the minute labels from minuteOptions, in ascending order,
     * that can be chosen in it.
     */
    public class HourSlot {
        public int hour;
        public List<String> minutes;
    }


    /**
     * 给定时间生成时间段
     *
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @param ignorePassSlots 忽略过去的时间
     */
    public void generateSlots(String startTime, String endTime, boolean ignorePassSlots) {
        // Each call starts a new list. Times are parsed as HH:mm only, so all three dates fall on
        // the same day, except "24:00", which is 00:00 of the next.
        slots.clear();
        try {
            Date start = timeFormat.parse(startTime);
            Date end = timeFormat.parse(endTime);
            //现在日期
            Date now = timeFormat.parse(timeFormat.format(new Date()));

            // Date.compareTo yields -1, 0 or 1; equal times match no case and leave the list
            // empty.
            int startCompare = start.compareTo(end);

            Logger.logError("现在时间", timeFormat.format(now));
            Logger.logError("开始时间", timeFormat.format(start));
            Logger.logError("结束时间", timeFormat.format(end));

            switch (startCompare) {
                case -1:
                    // The whole range is used when past slots are kept or the range has not begun.
                    // Otherwise slots start at the current time, unless the range is already over,
                    // in which case the whole range is used again. E.g. 09:00 to 17:00 at 13:10
                    // gives hour 13 with 15, 30 and 45, full hours 14 to 16, and hour 17 with 00.
                    if (!ignorePassSlots || !now.after(start)) {
                        addSlotsByDuration(start, end);
                    } else {
                        if (now.before(end))
                            addSlotsByDuration(now, end);
                        else
                            addSlotsByDuration(start, end);
                    }
                    break;

                case 1:
                    // A start after the end means the range crosses midnight. With ignorePassSlots
                    // set and the current time past the start, generation begins at now.
                    if (now.after(start)) {
                        if (ignorePassSlots) {
                            addSlotsAcrossMidnight(now, end);
                        } else {
                            addSlotsAcrossMidnight(start, end);
                        }
                    } else {
                        addSlotsAcrossMidnight(start, end);
                    }
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成跨零点的时间段
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    private void addSlotsAcrossMidnight(Date start, Date end) {
        // The first loop runs from the start hour to 23, and only the start hour is trimmed to
        // minutes at or after the start minute. E.g. start 22:20 gives hour 22 with 30 and 45,
        // then hour 23 with all four.
        for (int i = start.getHours(); i < 24; i++) {
            HourSlot slot = new HourSlot();
            slot.hour = i;
            slot.minutes = new ArrayList<>();

            for (int j = 0; j < minuteOptions.length; j++) {
                if (i == start.getHours()) {
                    if (start.getMinutes() <= Integer.parseInt(minuteOptions[j]))
                        slot.minutes.add(minuteOptions[j]);
                } else {
                    slot.minutes.add(minuteOptions[j]);
                }
            }
            // A start minute past 45, such as 22:50, leaves the start hour empty, and that hour is
            // skipped.
            if (!EmptyUtils.isEmptyList(slot.minutes))
                slots.add(slot);
        }


        // The second loop runs from hour 0 to the end hour. The options are ascending, so in the
        // end hour the first one past the end minute ends the scan. E.g. end 01:20 gives hour 0
        // with all four and hour 1 with 00 and 15.
        for (int i = 0; i <= end.getHours(); i++) {
            HourSlot slot = new HourSlot();
            slot.hour = i;
            slot.minutes = new ArrayList<>();
            for (int j = 0; j < minuteOptions.length; j++) {
                if (slot.hour == end.getHours()) {
                    if (end.getMinutes() >= Integer.parseInt(minuteOptions[j]))
                        slot.minutes.add(minuteOptions[j]);
                    else
                        break;
                } else {
                    slot.minutes.add(minuteOptions[j]);
                }
            }
            if (!EmptyUtils.isEmptyList(slot.minutes))
                slots.add(slot);
        }

    }


    /**
     * 根据时长生成时间段
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    private void addSlotsByDuration(Date start, Date end) {
        TimeSpan duration = calculateDuration(start, end);
        // duration.hours counts the start and end hours inclusively, so slot.hour walks from the
        // start hour to the end hour. With an end of 24:00, hour 24 wraps to 0. E.g. 22:00 to
        // 24:00 gives 22, 23 and 0, and hour 0 keeps only 00.
        for (int i = 0; i < duration.hours; i++) {
            HourSlot slot = new HourSlot();
            slot.hour = start.getHours() + i;

            if (slot.hour >= 24)
                slot.hour -= 24;

            slot.minutes = new ArrayList<>();

            for (int j = 0; j < minuteOptions.length; j++) {


                // When start and end share an hour, both bounds apply: 10:10 to 10:40 gives 15 and
                // 30.
                if (start.getHours() == slot.hour) {
                    if (start.getMinutes() <= Integer.parseInt(minuteOptions[j])
                            && (end.getHours() != slot.hour || end.getMinutes() >= Integer.parseInt(minuteOptions[j])))
                        slot.minutes.add(minuteOptions[j]);

                } else {
                    // Hours after the start hour are full, except the end hour, which keeps
                    // options up to the end minute. E.g. 09:10 to 10:30 gives hour 10 with 00, 15
                    // and 30.
                    if (slot.hour == end.getHours()) {
                        if (end.getMinutes() >= Integer.parseInt(minuteOptions[j]))
                            slot.minutes.add(minuteOptions[j]);

                        Logger.logError("114", minuteOptions[j]);
                    } else {
                        slot.minutes.add(minuteOptions[j]);
                    }
                }
            }
            if (!EmptyUtils.isEmptyList(slot.minutes))
                slots.add(slot);
        }
        Logger.logError("packageNormalTime", new Gson().toJson(slots));
    }

    /**
     * The hour count comes from the hour fields of the two dates. The millisecond gap feeds only
     * the leftover minutes.
     */
    private TimeSpan calculateDuration(Date date1, Date date2) {
        Logger.logError("开始", "date1：" + date1.getHours());
        Logger.logError("结束", "date2：" + date2.getHours());
        long longTime = Math.abs(date1.getTime() - date2.getTime());
        Logger.logError("longTime", "longTime：" + longTime);
        TimeSpan duration = new TimeSpan();
        // An end on the next day ("24:00") counts its hour as 24. E.g. 09:00 to 17:00 gives 8, plus
        // one so that the end hour is included, so slots cover 9 through 17.
        duration.hours = Math.abs(date1.getHours() - (date2.getHours() + (date2.getDate() != date1.getDate() ? 24 : 0))) + 1;
        // Minutes left after whole hours, e.g. 09:10 to 17:40 leaves 30.
        duration.minutes = (int) (longTime % (60L * 60L * 1000L) / (60L * 1000L));

        return duration;
    }

    /**
     * Returns the live list, not a copy. It is empty before the first generateSlots and after a
     * parse failure, because clearing comes first.
     */
    public List<HourSlot> getSlots(){
        return slots;
    }
}
