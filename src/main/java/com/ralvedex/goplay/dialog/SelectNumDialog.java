/*
 * Single-wheel picker for a count from 1 to maxNumber, with a unit label beside it. The
 * constructor builds the number strings, fills the wheel and preselects the first entry. Confirm
 * reads the wheel's current item and passes it to the NumSelectListener, and either button
 * dismisses the dialog.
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
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.TimeSlotBuilder;

import java.util.Arrays;

public class SelectNumDialog extends Dialog {
    private TextView unitView;
    private WheelView numberWheel;
    private TimeSlotBuilder numberHelper;
    /**
     * String labels "1" through maxNumber, at positions 0 through maxNumber-1.
     */
    private String[] numbers;
    /**
     * Starts as "1" and is overwritten from the wheel on confirm.
     */
    private String selectedValue;

    /**
     * Must be at least 1. Zero leaves numbers empty so that numbers[0] throws, and a negative
     * value fails at array creation.
     */
    private int maxNumber;

    public SelectNumDialog(Activity activity, int maxNumber, NumSelectListener listener) {
        super(activity, R.style.quick_dialog_style);
        this.maxNumber = maxNumber;
        this.listener = listener;
        initView();
    }

    private void initView() {
        numbers = new String[maxNumber];
        for (int i = 0; i < maxNumber; i++) {
            numbers[i] = (i + 1) + "";
        }
        numberHelper = new TimeSlotBuilder();
        View view = View.inflate(getContext(), R.layout.dialog_select_num, null);
        unitView = (TextView) view.findViewById(R.id.tv_unit);
        ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.tv_confirm)).setOnClickListener(clickListener);
        numberWheel = (WheelView) view.findViewById(R.id.wv_num);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        int boundsTopHeight = ScreenUtils.getStatusBarHeight(this.getContext());
        params.y = boundsTopHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        super.setCanceledOnTouchOutside(true);
        numberWheel.setOffset(1);
        numberWheel.setItems(Arrays.asList(numbers));
        // The wheel starts on its first item, matching the initial selectedValue.
        numberWheel.setSeletion(0);
        this.selectedValue = numbers[0];
        numberWheel.setOnWheelViewListener(wheelListener);
    }

    /**
     * Sets the unit text next to the wheel. Can be called at any time after construction.
     */
    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    /**
     * Assigned in the constructor before initView runs, even though it is declared down here.
     */
    private NumSelectListener listener;

    private WheelView.OnWheelChangedListener wheelListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(int index, String item) {
            super.onChanged(index, item);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    // The value is read from the wheel at click time, not from the change
                    // listener, which does nothing beyond the base call.
                    selectedValue = numberWheel.getSeletedItem();
                    if (!EmptyUtils.isNull(listener))
                        if (listener != null) {
                            listener.onNumSelected(selectedValue);
                        }
                    break;
            }
            // Runs for every click, so cancel simply closes without a callback.
            dismiss();
        }
    };

    public interface NumSelectListener {
        void onNumSelected(String num);
    }
}
