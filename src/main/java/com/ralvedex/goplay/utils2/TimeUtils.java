/*
 * Compares times of day and ignores the date. It compares string times as numbers, compares a Date
 * with the current clock, and checks whether now lies inside a start-to-end window, including
 * windows that run past midnight.
 */
package com.ralvedex.goplay.utils2;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    //t1 t2 时间换算
    public static boolean isTimeGreater(String t1, String t2){
        String time1 = "";
        String time2 = "";

        if(t1.contains(":")){
            time1 = t1.replace(":","");
            Logger.logError("t1",time1);
        }
        if(t2.contains(":")){
            time2 = t2.replace(":","");
            Logger.logError("t2",time2);
        }
        
        return Integer.parseInt(time1) > Integer.parseInt(time2);

    }

    /**
     * Compares the hour, then the minute, then the second of the current clock with those of time.
     * A time equal to now, to the second, counts as not passed.
     */
    public static boolean isTimePassed(Date time){
        boolean passed = true;

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        if (cal.get(Calendar.HOUR_OF_DAY)  <= time.getHours()) {
            if (cal.get(Calendar.HOUR_OF_DAY) == time.getHours()) {
                if (cal.get(Calendar.MINUTE) <= time.getMinutes()) {
                    if (cal.get(Calendar.MINUTE) == time.getMinutes()) {
                        if(cal.get(Calendar.SECOND)<=time.getSeconds()){
                            passed = false;
                        }
                    } else {
                        passed = false;
                    }
                }
            } else {
                passed = false;
            }
        }
        return passed;
    }

    //判断现在是否处于该时间段内
    public static boolean isSlotAvailable(Date start, Date end) {
        //录入时间段跨到第二天，特殊处理
        boolean slotAvailable = true;

        Calendar calendar = Calendar.getInstance();

        // A start hour above the end hour marks a window that crosses midnight, such as 22:00 to
        // 02:00. Such a window is unavailable only when the start is still ahead and the end is
        // already behind, e.g. at 12:00.
        if (start.getHours() > end.getHours()) {
            if( (calendar.get(Calendar.HOUR_OF_DAY)>23 || !isTimePassed(start))
                    &&
                    isTimePassed(end)){
                slotAvailable = false;
            }

        } else {
            // A same-day window is available once its start has passed and until its end passes.
            if (!isTimePassed(start) || isTimePassed(end)) {
                slotAvailable = false;
            }
        }

        return slotAvailable;
    }
}
