/*
 * Lets the user set opening hours with start and close hour/minute wheels, or mark them as all day
 * with a toggle. Each wheel listener caches its current item in a string field. On confirm,
 * clickListener joins the cached fields into "HH:mm" strings and passes them to an
 * OnWorkTimeSelectedListener. It rejects equal start and close times with a toast and keeps the
 * dialog open. All-day confirms report "00:00" to "23:59".
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.WheelView;
import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.Arrays;

public class WorkTimeDialog extends Dialog {
    private OnWorkTimeSelectedListener callback;
    private TextView titleView, allDayText;
    private ToggleButton allDayToggle;
    private LinearLayout timeSelectLayout;

    /**
     * The only minute choices; hourValues runs from "01" to "24", so "24" can appear in a reported
     * time.
     */
    private String[] minuteValues = {"00", "30"};
    private String[] hourValues = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    /**
     * Toggling on hides the time wheels and shows the all-day text, and toggling off does the
     * reverse; confirm reads the toggle state again.
     */
    private ToggleButton.ToggleChangedListener allDayToggleListener = new ToggleButton.ToggleChangedListener() {
        @Override
        public void onToggleChanged(boolean on) {
            if (on) {
                timeSelectLayout.setVisibility(View.GONE);
                allDayText.setVisibility(View.VISIBLE);
            } else {
                timeSelectLayout.setVisibility(View.VISIBLE);
                allDayText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The four wheel listeners only store the selected item text; the confirm handler builds its
     * result from these fields.
     */
    private WheelView.OnWheelChangedListener startHourListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onWheelChanged(int index, String item) {
            super.onWheelChanged(index, item);
            startHour = item;
        }
    };

    private WheelView.OnWheelChangedListener startMinuteListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onWheelChanged(int index, String item) {
            super.onWheelChanged(index, item);
            startMinute = item;
        }
    };

    private WheelView.OnWheelChangedListener closeHourListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onWheelChanged(int index, String item) {
            super.onWheelChanged(index, item);
            closeHour = item;
        }
    };

    private WheelView.OnWheelChangedListener closeMinuteListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onWheelChanged(int index, String item) {
            super.onWheelChanged(index, item);
            closeMinute = item;
        }
    };

    /**
     * These fields are seeded by initStartTime and initCloseTime, then updated by the wheel
     * listeners.
     */
    private String startHour, startMinute;
    private String closeHour, closeMinute;
    /**
     * These buffers are reused across clicks, so the click handler empties them before appending.
     */
    private StringBuffer startBuffer = new StringBuffer();
    private StringBuffer closeBuffer = new StringBuffer();

    public WorkTimeDialog(Activity activity, OnWorkTimeSelectedListener callback) {
        super(activity, R.style.quick_dialog_style);
        this.callback = callback;
        initViews();
    }


    private void initViews() {
        View view = View.inflate(getContext(), R.layout.dialog_business_work_time, null);

        TextView cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(clickListener);
        TextView confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(clickListener);
        allDayToggle = (ToggleButton) view.findViewById(R.id.tb_24);
        timeSelectLayout = (LinearLayout) view.findViewById(R.id.ll_select_work_time);
        allDayText = (TextView) view.findViewById(R.id.tv_24);


        allDayToggle.setOnToggleChanged(allDayToggleListener);

        WheelView startHourWheel = (WheelView) view.findViewById(R.id.wv_start_hours);
        WheelView startMinuteWheel = (WheelView) view.findViewById(R.id.wv_start_mines);
        initStartTime(startHourWheel, startMinuteWheel);
        WheelView closeHourWheel = (WheelView) view.findViewById(R.id.wv_close_hours);
        WheelView closeMinuteWheel = (WheelView) view.findViewById(R.id.wv_close_mines);
        initCloseTime(closeHourWheel, closeMinuteWheel);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = ScreenUtils.getStatusBarHeight(getContext());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        super.setCanceledOnTouchOutside(true);
    }


    private void initStartTime(WheelView startHourWheel, WheelView startMinuteWheel) {
        // Selection index 1 matches the seeded fields, so before any wheel moves, start is "02"
        // and "30".
        startHourWheel.setOffset(1);
        startHourWheel.setItems(Arrays.asList(hourValues));
        startHourWheel.setSeletion(1);
        startHour = hourValues[1];
        startHourWheel.setOnWheelViewListener(startHourListener);
        startMinuteWheel.setOffset(1);
        startMinuteWheel.setItems(Arrays.asList(minuteValues));
        startMinuteWheel.setSeletion(1);
        startMinute = minuteValues[1];
        startMinuteWheel.setOnWheelViewListener(startMinuteListener);

    }

    /**
     * Seeds the close time exactly like the start time, so both begin as "02" and "30".
     */
    private void initCloseTime(WheelView closeHourWheel, WheelView closeMinuteWheel) {
        closeHourWheel.setOffset(1);
        closeHourWheel.setItems(Arrays.asList(hourValues));
        closeHourWheel.setSeletion(1);
        closeHour = hourValues[1];
        closeHourWheel.setOnWheelViewListener(closeHourListener);

        closeMinuteWheel.setOffset(1);
        closeMinuteWheel.setItems(Arrays.asList(minuteValues));
        closeMinuteWheel.setSeletion(1);
        closeMinute = minuteValues[1];
        closeMinuteWheel.setOnWheelViewListener(closeMinuteListener);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing first keeps a previous rejected confirm from leaving text behind in either
            // buffer.
            if (startBuffer.length() > 0) {
                startBuffer.delete(0, startBuffer.length());
            }
            if (closeBuffer.length() > 0) {
                closeBuffer.delete(0, closeBuffer.length());
            }
            // The start hour is appended for every click, but only the confirm branch uses it.
            startBuffer.append(startHour);
            switch (v.getId()) {

                case R.id.tv_confirm:
                    // With no callback, confirm simply falls through to dismiss.
                    if (!EmptyUtils.isNull(callback)) {
                        // The all-day toggle overrides the wheels and reports the full day.
                        if (allDayToggle.isChecked())
                            callback.onWorkTimeSelected("00:00", "23:59");
                        else {
                            startBuffer.append(":");
                            startBuffer.append(startMinute);
                            closeBuffer.append(closeHour);
                            closeBuffer.append(":");
                            closeBuffer.append(closeMinute);
                            // Untouched wheels give "02:30" and "02:30", so confirming without
                            // changing anything shows this toast.
                            if (startBuffer.toString().equals(closeBuffer.toString())) {
                                ToastUtils.showToast("开始时间和结束时间不能相同!");
                                // Returning skips the dismiss below, so the user can correct the
                                // times.
                                return;
                            }
                            callback.onWorkTimeSelected(startBuffer.toString(), closeBuffer.toString());
                        }

                    }
                    break;
            }

            // Reached by cancel, by all-day or valid confirms, and by confirm with no callback.
            dismiss();
        }
    };

    public interface OnWorkTimeSelectedListener {
        void onWorkTimeSelected(String startTime, String endTime);
    }

}
