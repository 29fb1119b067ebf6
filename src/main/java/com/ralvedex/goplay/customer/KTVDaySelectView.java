/*
 * Shows up to three day tabs in a RadioGroup and, for KTV clubs, a horizontally scrolling row of
 * time-slot labels for the chosen day. setDates stores the date list and club type, labels the
 * tabs with each DateBean's week text and loads the first date. Later tab changes go through the
 * RadioGroup listener installed by setDaySelectListener, which loads the matching date. For KTV
 * clubs setTimes builds one label per time slot and clicks the first, which reports it to the
 * TimeSelectListener. For other clubs the date's type list goes to the DaySelectListener.
 * timesLoaded turns true once setTimes runs to its end, which for KTV clubs needs at least one
 * slot.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.DateBean;
import com.ralvedex.goplay.bean.TimeslotBean;
import com.ralvedex.goplay.bean.TypesBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class KTVDaySelectView extends LinearLayout {
    private DaySelectListener daySelectListener;
    /**
     * Dates behind the tabs: index 0, 1 and 2 feed today, tomorrow and the day after.
     */
    private List<DateBean> dateList;
    private RadioButton afterTomorrowButton;
    /**
     * Set by setDates; setTimes and the tab listener read it to choose between time slots and type
     * lists.
     */
    private ClubType clubType;
    private RadioGroup dayGroup;
    private LinearLayout timeContainer;
    private HorizontalScrollView timeScrollView;
    private TimeSelectListener timeSelectListener;
    private RadioButton todayButton;
    private boolean timesLoaded;
    private RadioButton tomorrowButton;
    /**
     * Labels built by the last setTimes call, in slot order, so a list index equals the
     * TimeslotBean index.
     */
    private List<TextView> views;

    /**
     * onDateSelected serves KTV clubs and onTypesSelected the others, each with the tab index 0-2.
     * onNoData fires when a tab has no date or a KTV date has no slots.
     */
    public interface DaySelectListener {
        void onDateSelected(int i, DateBean dateBean);

        void onNoData();

        void onTypesSelected(int i, List<TypesBean> list);
    }

    public interface TimeSelectListener {
        void onTimeSelected(int i, TimeslotBean timeslotBean);
    }

    /**
     * Only the XML-inflation constructor exists, so the view is built from a layout file.
     */
    public KTVDaySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_day_select, this);
        this.timeScrollView = (HorizontalScrollView) findViewById(R.id.hsv_time);
        this.dayGroup = (RadioGroup) findViewById(R.id.rg_day_select);
        this.todayButton = (RadioButton) findViewById(R.id.rb_today);
        this.tomorrowButton = (RadioButton) findViewById(R.id.rb_tomorrow);
        this.afterTomorrowButton = (RadioButton) findViewById(R.id.rb_after_tomorrow);
        this.timeContainer = (LinearLayout) findViewById(R.id.ll_time);
        // Checked before any listener is on the group, so this first check reports nothing;
        // setDates loads the first date instead.
        this.todayButton.setChecked(true);
        updateDayStyle(this.todayButton, true);
        updateDayStyle(this.tomorrowButton, false);
        updateDayStyle(this.afterTomorrowButton, false);
    }

    public HorizontalScrollView getTimeView() {
        return this.timeScrollView;
    }

    public void setDates(List<DateBean> dateList2, ClubType clubType2) {
        this.clubType = clubType2;
        this.dateList = dateList2;
        // With a non-empty list, each tab with a date gets its week text, the rest show the
        // placeholder "无", and the first date is loaded.
        if (!EmptyUtils.isEmptyList(dateList2)) {
            switch (dateList2.size()) {
                case 0:
                    this.todayButton.setText("无");
                    this.tomorrowButton.setText("无");
                    this.afterTomorrowButton.setText("无");
                    break;
                case 1:
                    this.todayButton.setText(dateList2.get(0).getWeek());
                    this.tomorrowButton.setText("无");
                    this.afterTomorrowButton.setText("无");
                    break;
                case 2:
                    this.todayButton.setText(dateList2.get(0).getWeek());
                    this.tomorrowButton.setText(dateList2.get(1).getWeek());
                    this.afterTomorrowButton.setText("无");
                    break;
                case 3:
                    this.todayButton.setText(dateList2.get(0).getWeek());
                    this.tomorrowButton.setText(dateList2.get(1).getWeek());
                    this.afterTomorrowButton.setText(dateList2.get(2).getWeek());
                    break;
            }
            setTimes(dateList2.get(0));
            return;
        }
        // Null or empty list: every tab shows the placeholder and setTimes(null) goes down the
        // no-data path.
        this.todayButton.setText("无");
        this.tomorrowButton.setText("无");
        this.afterTomorrowButton.setText("无");
        setTimes(null);
    }

    // Clears the time slots and tells whether a date exists at the given index
    private boolean hasDayData(int i) {
        // Clearing first means a tab without data leaves the time row empty rather than showing
        // the previous day's slots.
        this.timeContainer.removeAllViews();
        // e.g. with two dates, index 1 passes and index 2 fails.
        return this.dateList != null && !this.dateList.isEmpty() && this.dateList.size() > i;
    }

    /**
     * The group listener is installed here, so tab changes do nothing until this is called; the
     * no-data branches call onNoData on the listener given here.
     */
    public void setDaySelectListener(DaySelectListener l) {
        this.daySelectListener = l;
        this.dayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_today:
                        if (KTVDaySelectView.this.hasDayData(0)) {
                            // The today tab reloads through setTimes for every club type; for
                            // non-KTV clubs setTimes itself also sends onTypesSelected(0, ...).
                            KTVDaySelectView.this.setTimes((DateBean) KTVDaySelectView.this.dateList.get(0));
                            if (KTVDaySelectView.this.daySelectListener != null) {
                                if (KTVDaySelectView.this.clubType.isKtv()) {
                                    KTVDaySelectView.this.daySelectListener.onDateSelected(0, (DateBean) KTVDaySelectView.this.dateList.get(0));
                                } else {
                                    KTVDaySelectView.this.daySelectListener.onTypesSelected(0, ((DateBean) KTVDaySelectView.this.dateList.get(0)).getTypelist());
                                }
                            }
                        } else {
                            KTVDaySelectView.this.daySelectListener.onNoData();
                        }
                        // Tab styling follows the checked tab even when that tab has no data.
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.todayButton, true);
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.tomorrowButton, false);
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.afterTomorrowButton, false);
                        return;
                    case R.id.rb_tomorrow:
                        if (KTVDaySelectView.this.hasDayData(1)) {
                            if (KTVDaySelectView.this.clubType.isKtv()) {
                                // Slots are rebuilt only for KTV clubs; for others hasDayData has
                                // already emptied the time row.
                                KTVDaySelectView.this.setTimes((DateBean) KTVDaySelectView.this.dateList.get(1));
                            }
                            if (KTVDaySelectView.this.daySelectListener != null) {
                                if (KTVDaySelectView.this.clubType.isKtv()) {
                                    KTVDaySelectView.this.daySelectListener.onDateSelected(1, (DateBean) KTVDaySelectView.this.dateList.get(1));
                                } else {
                                    KTVDaySelectView.this.daySelectListener.onTypesSelected(1, ((DateBean) KTVDaySelectView.this.dateList.get(1)).getTypelist());
                                }
                            }
                        } else {
                            KTVDaySelectView.this.daySelectListener.onNoData();
                        }
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.todayButton, false);
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.tomorrowButton, true);
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.afterTomorrowButton, false);
                        return;
                    case R.id.rb_after_tomorrow:
                        if (KTVDaySelectView.this.hasDayData(2)) {
                            if (KTVDaySelectView.this.clubType.isKtv()) {
                                KTVDaySelectView.this.setTimes((DateBean) KTVDaySelectView.this.dateList.get(2));
                            }
                            if (KTVDaySelectView.this.daySelectListener != null) {
                                if (KTVDaySelectView.this.clubType.isKtv()) {
                                    KTVDaySelectView.this.daySelectListener.onDateSelected(2, (DateBean) KTVDaySelectView.this.dateList.get(2));
                                } else {
                                    KTVDaySelectView.this.daySelectListener.onTypesSelected(2, ((DateBean) KTVDaySelectView.this.dateList.get(2)).getTypelist());
                                }
                            }
                        } else {
                            KTVDaySelectView.this.daySelectListener.onNoData();
                        }
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.todayButton, false);
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.tomorrowButton, false);
                        KTVDaySelectView.this.updateDayStyle(KTVDaySelectView.this.afterTomorrowButton, true);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    public void setTimeSelectListner(TimeSelectListener timeSelectListener2) {
        this.timeSelectListener = timeSelectListener2;
    }

    private void updateDayStyle(RadioButton radioButton, boolean selected) {
        // setCompoundDrawables draws nothing until bounds are set, so the flag icon gets its
        // minimum size as bounds; a selected tab shows it below the text in the button colour.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_ktv_day_flag);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (selected) {
            radioButton.setCompoundDrawables(null, null, null, drawable);
            radioButton.setTextColor(getResources().getColor(R.color.colorNormalButton));
            return;
        }
        radioButton.setCompoundDrawables(null, null, null, null);
        radioButton.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void setTimes(DateBean bean) {
        if (this.clubType.isKtv()) {
            // Each slot is a third of the screen wide, so three fit on screen and the rest scroll;
            // -2 is WRAP_CONTENT height.
            LayoutParams params = new LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 3, -2);
            List<TimeslotBean> timeList = null;
            if (bean != null) {
                timeList = bean.getTimeslotlist();
            }
            // No slots: report no data and return, leaving timesLoaded as it was; on this path the
            // row is not cleared here.
            if (timeList == null || timeList.isEmpty()) {
                if (this.daySelectListener != null) {
                    this.daySelectListener.onNoData();
                }
                return;
            }
            if (this.views == null) {
                this.views = new ArrayList();
            }
            // Labels and the views list are cleared together so list index i stays the slot index.
            this.timeContainer.removeAllViews();
            this.views.clear();
            final List<TimeslotBean> finalTimeList = timeList;
            int i = 0;
            while (i < timeList.size()) {
                TextView view = new TextView(getContext());
                this.views.add(view);
                // 17 is Gravity.CENTER.
                view.setGravity(17);
                view.setTextColor(getResources().getColor(R.color.black_333));
                // Shows the first five characters of start and end, e.g. 18:00:00 and 22:00:00
                // become 18:00-22:00; each time string needs at least five characters or
                // subSequence throws.
                view.setText(((TimeslotBean) timeList.get(i)).getStarttime().subSequence(0, 5) + "-" + ((TimeslotBean) timeList.get(i)).getEndtime().subSequence(0, 5));
                view.setPadding(0, DensityUtils.dip2px(getContext(), 10.0f), 0, DensityUtils.dip2px(getContext(), 10.0f));
                view.setLayoutParams(params);
                // Copies are needed because an anonymous class can capture only effectively final
                // locals, and the loop variable changes.
                final int finalI = i;
                view.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Without a TimeSelectListener a tap neither reports nor highlights.
                        if (KTVDaySelectView.this.timeSelectListener != null) {
                            KTVDaySelectView.this.timeSelectListener.onTimeSelected(finalI, (TimeslotBean) finalTimeList.get(finalI));
                            KTVDaySelectView.this.setTimeTextViewClickColor(finalI);
                        }
                    }
                });
                this.timeContainer.addView(view);
                i++;
            }
            // Selects the first slot at once, so a listener registered beforehand receives slot 0
            // for every loaded day.
            this.views.get(0).performClick();
        } else {
            // This path calls daySelectListener without a null check, so setDaySelectListener must
            // come before setDates for non-KTV clubs.
            if (bean == null) {
                this.daySelectListener.onNoData();
            } else {
                this.daySelectListener.onTypesSelected(0, bean.getTypelist());
            }
        }
        this.timesLoaded = true;
    }

    /**
     * Highlights the label at position in the button colour and resets all the others to black.
     */
    private void setTimeTextViewClickColor(int position) {
        if (this.views != null) {
            int i = 0;
            while (i < this.views.size()) {
                TextView textView = this.views.get(i);
                if (position == i) {
                    textView.setTextColor(getResources().getColor(R.color.colorNormalButton));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_black));
                }
                i++;
            }
        }
    }

    public boolean isTimesLoaded() {
        return this.timesLoaded;
    }
}
