/*
 * Shows three day radio buttons labelled from a list of DateBean items and, for the first day,
 * either builds a row of tappable time-slot labels or hands that day's type list to the listener.
 * setDayData stores the list and type, labels the buttons, then calls setTimes, which picks its
 * path by selectType: "2" builds one TextView per TimeslotBean, and any other value goes straight
 * to DaySelectListener. A tap on a slot reports it to TimeSelectListener and recolours every label
 * through setTimeTextViewClickColor. Day changes get a callback only after setDaySelectListener
 * installs its radio-group listener.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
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
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class KTVDaySelectView extends LinearLayout {

	private HorizontalScrollView timeScrollView;

	private RadioGroup dayGroup;

	RadioButton todayButton;

	RadioButton tomorrowButton;

	RadioButton afterTomorrowButton;

	private LinearLayout timeslotContainer;

	DaySelectListener daySelectListener;

	/**
	 * Slot labels in the order they were built, so a list index equals the slot index; cleared and
	 * refilled on each mode "2" setTimes call.
	 */
	private List<TextView> timeViews;

	TimeSelectListener timeListener;

	/**
	 * Set at the end of setTimes; stays false when mode "2" finds no slots, because that path
	 * returns early.
	 */
	private boolean initialized;

	/**
	 * Only the value "2" selects the time-slot path in setTimes.
	 */
	String selectType;

	/**
	 * Same list reference passed to setDayData; read later by hasTimeslot.
	 */
	List<DateBean> dateList;

	public KTVDaySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_day_select, this);
		timeScrollView = (HorizontalScrollView) findViewById(R.id.hsv_time);
		dayGroup = (RadioGroup) findViewById(R.id.rg_day_select);
		todayButton = (RadioButton) findViewById(R.id.rb_today);
		tomorrowButton = (RadioButton) findViewById(R.id.rb_tomorrow);
		afterTomorrowButton = (RadioButton) findViewById(R.id.rb_after_tomorrow);
		timeslotContainer = (LinearLayout) findViewById(R.id.ll_time);
		// Today starts checked and styled as selected, the other two start plain.
		todayButton.setChecked(true);
		updateDayButton(todayButton, true);
		updateDayButton(tomorrowButton, false);
		updateDayButton(afterTomorrowButton, false);
	}

	public HorizontalScrollView getTimeView() {
		return timeScrollView;
	}

	/**
	 * 设置天数据
	 */
	public void setDayData(List<DateBean> dayBeans, String type) {
		selectType = type;
		dateList = dayBeans;
		// Buttons beyond the list size get the same placeholder text used for an empty list; for
		// example two items label today and tomorrow and leave the third as placeholder. Slots are
		// built from the first item here, whichever button is checked.
		if (dayBeans != null && !dayBeans.isEmpty()) {
			switch (dayBeans.size()) {
			case 0:
				todayButton.setText("无");
				tomorrowButton.setText("无");
				afterTomorrowButton.setText("无");
				break;
			case 1:
				tomorrowButton.setText("无");
				afterTomorrowButton.setText("无");
				todayButton.setText(dayBeans.get(0).getWeek());
				break;
			case 2:
				afterTomorrowButton.setText("无");
				todayButton.setText(dayBeans.get(0).getWeek());
				tomorrowButton.setText(dayBeans.get(1).getWeek());
				break;
			default:
				todayButton.setText(dayBeans.get(0).getWeek());
				tomorrowButton.setText(dayBeans.get(1).getWeek());
				afterTomorrowButton.setText(dayBeans.get(2).getWeek());
				break;
			}
			setTimes(dayBeans.get(0));
		} else {
			todayButton.setText("无");
			tomorrowButton.setText("无");
			afterTomorrowButton.setText("无");
			// A null day makes setTimes report no slots, through either of its two paths.
			setTimes(null);
		}
	}

	/**
	 * Clears the current slot views as a side effect, then reports whether index falls inside
	 * dateList; with two days, index 2 returns false.
	 */
	boolean hasTimeslot(int index) {
		timeslotContainer.removeAllViews();
		List<DateBean> dateList = this.dateList;
		if ((dateList == null || dateList.isEmpty() || dateList.size() <= index))
			return false;
		return true;
	}

	public void setDaySelectListener(DaySelectListener listener) {
		daySelectListener = listener;
		// The radio-group listener is attached only here, so checking a day before this call
		// triggers no callback.
		dayGroup.setOnCheckedChangeListener(new DaySelectChangeListener(this));
	}

	public void setTimeSelectListner(TimeSelectListener listener) {
		timeListener = listener;
	}

	void updateDayButton(RadioButton button, boolean isSelected) {
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set from its
		// minimum size first; without them the flag would have empty bounds.
		Drawable drawable = getResources().getDrawable(R.drawable.icon_ktv_day_flag);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		if (isSelected) {
			button.setCompoundDrawables(null, null, null, drawable);
			button.setTextColor(getResources().getColor(R.color.normal_title_bg));
		} else {
			button.setCompoundDrawables(null, null, null, null);
			button.setTextColor(getResources().getColor(R.color.color_black));
		}
	}

	/**
	 * 设置时间
	 * 
	 * @param dateBean
	 */
	final void setTimes(DateBean dateBean) {
		if ("2".equals(selectType)) {
			timeslotContainer.removeAllViews();
			// One LayoutParams object is shared by every label, each a third of the screen width,
			// e.g. 360 px on a 1080 px screen, so three labels fill the width.
			LayoutParams params = new LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 3, LayoutParams.WRAP_CONTENT);
			final List<TimeslotBean> timeslotList = dateBean == null ? null : dateBean.getTimeslotlist();
			// A missing or empty slot list leaves the container empty, calls onNoTimeslots if a
			// listener is set, and returns before initialized is set.
			if ((timeslotList == null || timeslotList.isEmpty())) {
				if (daySelectListener != null) {
					daySelectListener.onNoTimeslots();
				}
				return;
			}
			if (timeViews == null)
				timeViews = new ArrayList<TextView>();
			timeViews.clear();
			for (int i = 0; i < timeslotList.size(); i++) {
				final int ii = i;
				TextView timeView = new TextView(getContext());
				timeViews.add(timeView);
				timeView.setGravity(Gravity.CENTER);
				timeView.setTextColor(getResources().getColor(R.color.black_333));
				// Each time string needs at least five characters; the first five are kept, so
				// "09:00:00" and "12:00:00" become "09:00-12:00".
				timeView.setText(timeslotList.get(i).getStarttime().subSequence(0, 5) + "-"
						+ timeslotList.get(i).getEndtime().subSequence(0, 5));
				timeView.setPadding(0, DensityUtils.dip2px(getContext(), 10), 0,
						DensityUtils.dip2px(getContext(), 10));
				timeView.setLayoutParams(params);
				timeView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both reporting and highlighting depend on timeListener, so without one a
						// tap changes nothing.
						if (timeListener != null) {
							timeListener.onTimeslotSelected(ii, timeslotList.get(ii));
							setTimeTextViewClickColor(ii);
						}

					}

				});
				timeslotContainer.addView(timeView);
			}
			// Runs once after all labels are added, so slot 0 is reported once and ends
			// highlighted.
			timeViews.get(0).performClick();
		} else {
			if (dateBean == null) {
				// This path calls the listener with no null check, so setDaySelectListener must be
				// called before setDayData with any type other than "2".
				daySelectListener.onNoTimeslots();
			} else {
				// The type list is always reported with position 0.
				daySelectListener.onTypesSelected(0, dateBean.getTypelist());
			}
		}
		initialized = true;
	}

	/**
	 * 设置时间条的点击效果
	 * 
	 * @param position
	 */
	final void setTimeTextViewClickColor(int position) {
		if (timeViews != null) {
			for (int i = 0; i < timeViews.size(); i++) {
				TextView tv = timeViews.get(i);
				// The tapped index gets the highlight colour and every other label goes back to
				// the default, so one label at most is highlighted.
				if (position == i) {
					tv.setTextColor(Color.parseColor("#006aae"));
				} else {
					tv.setTextColor(getResources().getColor(R.color.black_333));
				}
			}
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

	public interface DaySelectListener {

		public void onDateSelected(int position, DateBean dateBean);

		public void onTypesSelected(int postion, List<TypesBean> types);
	
		public void onNoTimeslots();

	}

	public interface TimeSelectListener {

		public void onTimeslotSelected(int position, TimeslotBean timeslotBean);
	}

}
