/*
 * A selectable row with a CheckBox and a label whose text comes from the reportText attribute. A
 * click anywhere on the row toggles the checkbox and passes this view and the new state to the
 * listener. setChecked changes the box without calling the listener.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.AppR;
import com.ralvedex.goplay.R;

public class ReportBabyItemView extends LinearLayout implements View.OnClickListener {
    private CheckBox checkBox;
    private TextView textView;
    private String text;
    private OnViewCheckListener listener;

    public void setOnViewCheckListener(OnViewCheckListener listener) {
        this.listener = listener;
    }

    public interface OnViewCheckListener {
        void onViewCheck(ReportBabyItemView view, boolean isChecked);
    }

    public ReportBabyItemView(Context context) {
        this(context, null);
    }

    public ReportBabyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportBabyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppR.Styleables.ReportBabyItemView);
        // The text is null when the attribute is not set.
        text = typedArray.getString(R.styleable.ReportBabyItemView_reportText);
        typedArray.recycle();
        initView();
    }

    public void initView() {
        // Inflated with no parent and then added, so the child gets this LinearLayout's default
        // layout params.
        View view = inflate(getContext(), R.layout.view_report_baby_item, null);
        addView(view);
        setBackgroundResource(R.drawable.selector_one);
        checkBox = (CheckBox) findViewById(R.id.cb_report);
        textView = (TextView) findViewById(R.id.tv_report);
        // The whole row takes the click that drives the toggle.
        this.setOnClickListener(this);
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Toggles before notifying, so the listener receives the new state.
        checkBox.setChecked(!checkBox.isChecked());
        if (listener != null) {
            listener.onViewCheck(this, checkBox.isChecked());
        }
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }
    public String getText(){

        // Returns the attribute text read at construction, which is null when the attribute was
        // not set.
        return text;
    }
    public void setChecked(boolean flag){
        checkBox.setChecked(flag);
    }

}
