/*
 * Builds a three-tab filter bar (all, location, sort) whose checkboxes act like a radio group that
 * may also have none selected, and drives a dropdown popup holding a list. Tapping a tab row
 * toggles its checkbox. The shared check listener then unchecks the other tabs, reports the chosen
 * mode to the callback and anchors the popup under that checkbox. Unchecking the last checked tab
 * closes the popup, and any dismissal of the popup unchecks every tab. Callers fill the list
 * through setAdapter or getListView and relabel tabs with setModeText.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.BarListFilterAdapter;
import com.ralvedex.goplay.customwidge.AllHeightListView;

public class BarListFilterView extends LinearLayout {

    private RelativeLayout allLayout;
    private CheckBox allCheckBox;
    private RelativeLayout locationLayout;
    private CheckBox locationCheckBox;
    private RelativeLayout sortLayout;
    private CheckBox sortCheckBox;
    private PopupWindow popupWindow;
    private AllHeightListView listView;
    private LinearLayout bgLayout;
    /**
     * Optional; every use is null-checked, so leaving it unset only skips mode notifications.
     */
    private CheckChangeCallBack callBack;

    private View popupContentView;

    public BarListFilterView(Context context) {
        super(context);
        initView(context);
    }

    public BarListFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarListFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the views and popup exist before any public method runs.
     * Inflating with this as root attaches the layout's views to the bar, which is why the
     * findViewById calls below can find the tabs.
     */
    private void initView(Context context) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.view_barlist_filter, this);
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        allCheckBox = (CheckBox) findViewById(R.id.rb_all);
        allCheckBox.setOnCheckedChangeListener(checkChangeListener);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
        locationCheckBox = (CheckBox) findViewById(R.id.cb_location);
        locationCheckBox.setOnCheckedChangeListener(checkChangeListener);
        sortLayout = (RelativeLayout) findViewById(R.id.rl_sort);
        sortCheckBox = (CheckBox) findViewById(R.id.cb_sort);
        sortCheckBox.setOnCheckedChangeListener(checkChangeListener);

        allLayout.setOnClickListener(clickListener);
        locationLayout.setOnClickListener(clickListener);
        sortLayout.setOnClickListener(clickListener);

        // 初始化筛选弹窗
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopWinAnimation);
        popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        popupContentView = View.inflate(getContext(), R.layout.all_height_listview, null);
        bgLayout = (LinearLayout) popupContentView.findViewById(R.id.ll_bg);
        // Taps on the content's background area around the list close the popup, guarded so a
        // closed window is not dismissed again.
        bgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        listView = (AllHeightListView) popupContentView.findViewById(R.id.lv_ahlv);
        popupWindow.setContentView(popupContentView);
        // However the popup closes, all three tabs are reset to unchecked. Each setChecked(false)
        // runs the check listener, whose dismiss path is guarded by isShowing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                allCheckBox.setChecked(false);
                locationCheckBox.setChecked(false);
                sortCheckBox.setChecked(false);
            }
        });
    }

    public void setAdapter(BarListFilterAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public AllHeightListView getListView() {
        return listView;
    }

    /**
     * Measures the list with no size limits in either direction, then gives it match-parent
     * LinearLayout.LayoutParams (the inherited nested type), and only then shows the popup below
     * the anchor, which is the checkbox that opened it.
     */
    private void showPopupWindow(View view) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        listView.measure(widthMeasureSpec, heightMeasureSpec);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);
    }

    /**
     * Makes the whole row around each checkbox tappable. With all fixed at false the ternary is a
     * toggle: a checked box gets false, an unchecked one gets true, and checkChangeListener
     * handles the result.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean all = false;
            switch (v.getId()) {
                case R.id.rl_all:
                    allCheckBox.setChecked(allCheckBox.isChecked() ? all : !all);
                    break;
                case R.id.rl_location:
                    locationCheckBox.setChecked(locationCheckBox.isChecked() ? all : !all);
                    break;
                case R.id.rl_sort:
                    sortCheckBox.setChecked(sortCheckBox.isChecked() ? all : !all);
                    break;
            }
        }
    };

    public void setCheckChangeCallBack(CheckChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * True shows the popup anchored to view; false closes it only if it is open.
     */
    private void showOrDismissPopup(View view, boolean isChecked) {
        if (isChecked) {
            showPopupWindow(view);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Closing here also fires the dismiss listener, so all tabs end up unchecked.
     */
    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Keeps at most one tab checked. Checking a tab first unchecks the others, then notifies the
     * callback, then shows the popup under that tab. Unchecking a tab closes the popup only when
     * no other tab is checked, because switching tabs unchecks the old one from inside this
     * listener while the new one is already checked.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_all:
                    if (isChecked) {
                        // Example: with all checked, tapping location checks it; clearing all here
                        // fires all's false event, which sees location checked and keeps the popup
                        // open, then LOCATION is reported and the popup is shown under the
                        // location box.
                        if (locationCheckBox.isChecked()) {
                            locationCheckBox.setChecked(!isChecked);
                        }
                        if (sortCheckBox.isChecked()) {
                            sortCheckBox.setChecked(!isChecked);
                        }
                        if (null != callBack) {
                            callBack.onModeChanged(CheckChangeCallBack.Mode.ALL);
                        }
                        showOrDismissPopup(buttonView, isChecked);
                    } else {
                        if (!locationCheckBox.isChecked() && !sortCheckBox.isChecked()) {
                            showOrDismissPopup(buttonView, isChecked);
                        }
                    }
                    break;
                case R.id.cb_location:
                    if (isChecked) {
                        if (allCheckBox.isChecked()) {
                            allCheckBox.setChecked(!isChecked);
                        }
                        if (sortCheckBox.isChecked()) {
                            sortCheckBox.setChecked(!isChecked);
                        }
                        if (null != callBack) {
                            callBack.onModeChanged(CheckChangeCallBack.Mode.LOCATION);
                        }
                        showOrDismissPopup(buttonView, isChecked);
                    } else {
                        if (!allCheckBox.isChecked() && !sortCheckBox.isChecked()) {
                            showOrDismissPopup(buttonView, isChecked);
                        }
                    }
                    break;
                case R.id.cb_sort:
                    if (isChecked) {
                        if (locationCheckBox.isChecked()) {
                            locationCheckBox.setChecked(!isChecked);
                        }
                        if (allCheckBox.isChecked()) {
                            allCheckBox.setChecked(!isChecked);
                        }
                        if (null != callBack) {
                            callBack.onModeChanged(CheckChangeCallBack.Mode.SORT);
                        }
                        showOrDismissPopup(buttonView, isChecked);
                    } else {
                        if (!locationCheckBox.isChecked() && !allCheckBox.isChecked()) {
                            showOrDismissPopup(buttonView, isChecked);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Called with the newly selected tab each time one becomes checked; unchecking reports
     * nothing.
     */
    public interface CheckChangeCallBack {

        enum Mode {
            ALL, LOCATION, SORT
        }

        void onModeChanged(Mode mode);
    }

    public void setModeText(CheckChangeCallBack.Mode mode, String content) {
        switch (mode) {
            case ALL:
                allCheckBox.setText(content);
                break;
            case LOCATION:
                locationCheckBox.setText(content);
                break;
            case SORT:
                sortCheckBox.setText(content);
                break;
        }
    }
}
