/*
 * Shows a bottom dialog with two linked wheels, hours and minutes, for picking an arrival time
 * from slots that TimeSlotBuilder generates. setData builds the slots. populateWheels fills the
 * hour wheel with zero-padded hours and the minute wheel with the first hour's minutes. Turning
 * the hour wheel swaps in that hour's minutes and moves the minute wheel to its first item.
 * selectedHour and selectedMinute are shared state: the wheel listeners write them and the click
 * listener reads them. Confirm passes the hour, a colon and the minute to the ArrivedTimeListener,
 * and both buttons close the dialog.
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.WheelView;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.TimeSlotBuilder;

import java.util.ArrayList;
import java.util.List;

public class ArrivedTimeDialog extends Dialog {
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TimeSlotBuilder timeData;
    private ArrivedTimeListener callback;
    private List<TimeSlotBuilder.HourSlot> hours;
    /**
     * Last values reported by the wheels. populateWheels sets them first and the wheel listeners
     * set them after that. Both stay null until setData yields slots.
     */
    private String selectedHour, selectedMinute;
    private WheelView.OnWheelChangedListener hourListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(int selectedIndex, String item) {
            super.onChanged(selectedIndex, item);
            // 注意index从1开始
            Logger.logError("selectedIndex-hour", "" + selectedIndex);
            Logger.logError("item-hour", "" + item);
            selectedHour = item;
            // The chosen hour's minutes replace the minute wheel's items. Because the index is
            // 1-based, choosing the third hour (selectedIndex 3) reads hours.get(2).
            minuteWheel.setItems(hours.get(selectedIndex - 1).minutes);
            minuteWheel.setSeletion(0);
        }
    };
    private WheelView.OnWheelChangedListener minuteListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(int selectedIndex, String item) {
            super.onChanged(selectedIndex, item);
            // 注意index从1开始
            Logger.logError("selectedIndex-min", "" + selectedIndex);
            Logger.logError("item-min", "" + item);
            selectedMinute = item;
        }
    };
    /**
     * One buffer is reused for every click, and it is cleared first so an earlier result is not
     * left in front of the new one.
     */
    private StringBuffer resultBuffer = new StringBuffer();
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (resultBuffer.length() > 0)
                resultBuffer.delete(0, resultBuffer.length());
            // The text is built on every button press, but only the confirm case reads it.
            resultBuffer.append(selectedHour + ":" + selectedMinute);
            switch (v.getId()) {
                case R.id.tv_confirm:
                    if (!EmptyUtils.isNull(callback)) {
                        if (EmptyUtils.isEmptyString(resultBuffer.toString()))
                            callback.onConfirm("");//空字符
                        else callback.onConfirm(resultBuffer.toString());
                    }
                    break;
            }
            // Runs for cancel and confirm alike, so every click closes the dialog. Cancel never
            // calls the listener.
            dismiss();
        }
    };

    /**
     * The wheels get items only through setData, so callers call it before showing the dialog.
     */
    public ArrivedTimeDialog(Activity context, ArrivedTimeListener callback) {
        super(context, R.style.quick_dialog_style);
        this.callback = callback;
        initView();
    }

    private void initView() {
        timeData = new TimeSlotBuilder();
        View view = View.inflate(this.getContext(), R.layout.dialog_arrived_time, null);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.tv_confirm)).setOnClickListener(clickListener);
        hourWheel = (WheelView) view.findViewById(R.id.wv_hour);
        minuteWheel = (WheelView) view.findViewById(R.id.wv_min);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The window is full width, sized to its content and uses an animation style. y is set to
        // the screen width taken from ScreenUtils, and touching outside cancels the dialog.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenUtils.getScreenWidth(getContext());
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        super.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置数据
     */
    public void setData(String start, String end, boolean ignorePassSlots) {
        // Rebuilds the slots from start, end and ignorePassSlots and refills both wheels. If no
        // slots are produced, the wheels and the selection are left unchanged.
        timeData.generateSlots(start, end, ignorePassSlots);
        List<TimeSlotBuilder.HourSlot> slots = timeData.getSlots();
        if (EmptyUtils.isEmptyList(slots))
            return;
        // Copied into a new list, so hours is a separate list object from the builder's list.
        hours = new ArrayList<TimeSlotBuilder.HourSlot>(slots);
        populateWheels();
    }

    private void populateWheels() {
        if (!EmptyUtils.isEmptyList(hours)) {
            List<String> hourList = new ArrayList<String>();
            for (TimeSlotBuilder.HourSlot slot : hours) {
                // Single-digit hours get a leading zero, for example 9 becomes "09" while 14 stays
                // "14".
                if (slot.hour < 10)
                    hourList.add("0" + slot.hour);
                else hourList.add("" + slot.hour);
            }
            hourWheel.setOffset(1);
            hourWheel.setItems(hourList);
            hourWheel.setSeletion(0);//初始显示第一个
            selectedHour = "" + hourList.get(0);
            hourWheel.setOnWheelViewListener(hourListener);

            minuteWheel.setOffset(1);
            // The first hour's minutes fill the minute wheel, and its first minute becomes the
            // starting selection.
            if (!EmptyUtils.isEmptyList(hours) && !EmptyUtils.isEmptyList(hours.get(0).minutes))
                minuteWheel.setItems(hours.get(0).minutes);
            minuteWheel.setSeletion(0);
            selectedMinute = hours.get(0).minutes.get(0);
            minuteWheel.setOnWheelViewListener(minuteListener);
        }
    }

    public interface ArrivedTimeListener {
        void onConfirm(String result);
    }
}
