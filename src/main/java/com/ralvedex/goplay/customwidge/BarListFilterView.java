/*
 * Shows a bar of three filter rows, each with a check box, and a full-screen popup holding a
 * caller-supplied list that drops below the chosen row. Tapping a row flips its box. Checking a
 * box opens the popup under that row and reports the matching Mode to the callback. Dismissing the
 * popup, whether from its background or through dismissPopup, unchecks all three boxes. The caller
 * fills the list with setAdapter and can relabel the rows with setRowText.
 */
package com.ralvedex.goplay.customwidge;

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
import com.ralvedex.goplay.utils2.ScreenUtils;

public class BarListFilterView extends LinearLayout {
    CheckChangeCallBack callBack;
    PopupWindow popupWindow;
    private RelativeLayout allRow;
    CheckBox allCheckBox;
    private RelativeLayout locationRow;
    CheckBox locationCheckBox;
    private RelativeLayout sortRow;
    CheckBox sortCheckBox;
    private View popupContent;
    private LinearLayout popupBackground;
    private AllHeightListView popupListView;

    public BarListFilterView(Context context) {
        super(context);
        initView(context);
    }

    public BarListFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarListFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_barlist_filter, this);
        allRow = (RelativeLayout) findViewById(R.id.rl_all);
        allCheckBox = (CheckBox) findViewById(R.id.cb_all);
        allCheckBox.setOnCheckedChangeListener(checkChangeListener);
        locationRow = (RelativeLayout) findViewById(R.id.rl_location);
        locationCheckBox = (CheckBox) findViewById(R.id.cb_location);
        locationCheckBox.setOnCheckedChangeListener(checkChangeListener);
        sortRow = (RelativeLayout) findViewById(R.id.rl_sort);
        sortCheckBox = (CheckBox) findViewById(R.id.cb_sort);
        sortCheckBox.setOnCheckedChangeListener(checkChangeListener);
        allRow.setOnClickListener(rowClickListener);
        locationRow.setOnClickListener(rowClickListener);
        sortRow.setOnClickListener(rowClickListener);
        // The window fills the screen; its content is set in initPopupWindow.
        popupWindow=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopWinAnimation);
        initPopupWindow();

    }

    private void initPopupWindow() {
        popupContent = View.inflate(getContext(), R.layout.all_height_listview, null);
        popupBackground = (LinearLayout) popupContent.findViewById(R.id.ll_bg);
        // ll_bg is the outer part of the popup content, and a tap on it closes the window.
        popupBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        popupListView = (AllHeightListView) popupContent.findViewById(R.id.lv_ahlv);
        popupWindow.setContentView(popupContent);
        // The three setChecked(false) calls reach checkChangeListener with false, which it
        // ignores, so nothing is reopened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //pop消失时 取消选中
            @Override
            public void onDismiss() {
                allCheckBox.setChecked(false);
                locationCheckBox.setChecked(false);
                sortCheckBox.setChecked(false);
            }
        });
    }

    public void setAdapter(BarListFilterAdapter adapter) {
        popupListView.setAdapter(adapter);
    }

    public AllHeightListView getListView() {
        return popupListView;
    }

    private void showPopup(View v) {
        //显示时重新计算列表高度 最多占屏幕高度的三分之一
        popupListView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A list taller than a third of the screen gets a fixed height of one third and scrolls.
        // On a 1920 px screen, for example, the cap is 640 px.
        if (popupListView.getMeasuredHeight() > ScreenUtils.getScreenHeight(getContext()) / 3) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()) / 3);
            popupListView.setLayoutParams(layoutParams);
        }
        popupWindow.showAsDropDown(v);
    }

    public void setCheckChangeCallBack(CheckChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Every call in this class passes true. Closing goes through ll_bg, dismissPopup or the window
     * itself.
     */
    private void togglePopup(View v,boolean isShow) {
        if (isShow) {
            showPopup(v);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking does nothing here, and the popup stays as it is.
            if (isChecked) {
                CheckChangeCallBack.Mode mode = null;
                switch (buttonView.getId()) {
                    case R.id.cb_all:
                        mode = CheckChangeCallBack.Mode.ALL;
                        togglePopup(allRow, true);
                        break;
                    case R.id.cb_location:
                        mode = CheckChangeCallBack.Mode.LOCATION;
                        togglePopup(locationRow,true);
                        break;
                    case R.id.cb_sort:
                        mode = CheckChangeCallBack.Mode.SORT;
                        togglePopup(sortRow,true);
                        break;
                }
                // The callback is optional; the popup opens whether or not one is set.
                if (callBack != null)
                    callBack.onModeSelected(mode);
            }

        }
    };
    private OnClickListener rowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_all:
                    // Flipping the box sends a row tap through checkChangeListener, so a row and
                    // its box act the same.
                    allCheckBox.setChecked(allCheckBox.isChecked() ? false : true);
                    break;
                case R.id.rl_location:
                    locationCheckBox.setChecked(locationCheckBox.isChecked() ? false : true);
                    break;
                case R.id.rl_sort:
                    sortCheckBox.setChecked(sortCheckBox.isChecked() ? false : true);
                    break;
            }
        }
    };

    public void dismissPopup() {
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    public void setRowText(CheckChangeCallBack.Mode mode, String text) {
        switch (mode) {
            case ALL:
                allCheckBox.setText(text);
                break;
            case LOCATION:
                locationCheckBox.setText(text);
                break;
            case SORT:
                sortCheckBox.setText(text);
                break;
        }
    }

    public interface CheckChangeCallBack {
        void onModeSelected(Mode mode);

        enum Mode {ALL, LOCATION, SORT}
    }
}
