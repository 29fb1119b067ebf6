/*
 * Maps the checked radio id to a day index (today 0, tomorrow 1, day after 2), reads that day from
 * the owner's dateList and selectType, notifies the owner's listener, then redraws all three
 * buttons; it holds no state of its own, only the owner's fields.
 */
package com.ralvedex.goplay.customwidge;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.DateBean;

/**
 * Day buttons of a KTVDaySelectView: checking one shows that day's slots, reports the day (type
 * "2") or its room types (other types) and highlights the button. A day without data reports
 * onNoTimeslots.
 */
class DaySelectChangeListener implements RadioGroup.OnCheckedChangeListener {

    final KTVDaySelectView owner;

    DaySelectChangeListener(KTVDaySelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index;
        RadioButton checkedButton;
        // An id other than the three day buttons returns here, before any listener call or button
        // update.
        switch (checkedId) {
            case R.id.rb_today:
                index = 0;
                checkedButton = owner.todayButton;
                break;
            case R.id.rb_tomorrow:
                index = 1;
                checkedButton = owner.tomorrowButton;
                break;
            case R.id.rb_after_tomorrow:
                index = 2;
                checkedButton = owner.afterTomorrowButton;
                break;
            default:
                return;
        }
        // Only a day that hasTimeslot accepts is read from dateList at this index.
        if (owner.hasTimeslot(index)) {
            DateBean dateBean = owner.dateList.get(index);
            if ("2".equals(owner.selectType)) {
                owner.setTimes(dateBean);
            }
            if (owner.daySelectListener != null) {
                if ("2".equals(owner.selectType)) {
                    owner.daySelectListener.onDateSelected(index, dateBean);
                } else {
                    owner.daySelectListener.onTypesSelected(index, dateBean.getTypelist());
                }
            }
        } else if (owner.daySelectListener != null) {
            owner.daySelectListener.onNoTimeslots();
        }
        // This runs whether or not the day has slots, and all three buttons are refreshed, so
        // moving from tomorrow to today both highlights today and clears tomorrow.
        owner.updateDayButton(owner.todayButton, checkedButton == owner.todayButton);
        owner.updateDayButton(owner.tomorrowButton, checkedButton == owner.tomorrowButton);
        owner.updateDayButton(owner.afterTomorrowButton, checkedButton == owner.afterTomorrowButton);
    }
}
