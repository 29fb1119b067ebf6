/*
 * A toggleable filter chip: a styled button inflated into this LinearLayout, with its checked
 * state stored in the button's tag. Each tap switches between the checked and unchecked
 * backgrounds and then notifies an OnFilterClickListener with this view. setTextAndPosition places
 * the button left, centre or right using one of three prebuilt RelativeLayout params.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.DensityUtils;

public class SkillFilterView extends LinearLayout implements View.OnClickListener {
    private OnFilterClickListener filterClickListener;
    private Button button;
    private RelativeLayout.LayoutParams leftParams;
    private RelativeLayout.LayoutParams centerParams;
    private RelativeLayout.LayoutParams rightParams;

    /**
     * This is the only constructor. The three layout params must exist before initView runs,
     * because initView adds their alignment rules.
     */
    public SkillFilterView(Context context) {
        super(context);
        leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(30));
        centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(30));
        rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(30));
        initView();
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener runs, so isChecked inside onFilterClick already
        // returns the new value.
        setCheck(!isChecked());
        if (filterClickListener != null) {
            filterClickListener.onFilterClick(this);
        }

    }

    /**
     * Overloads View.setOnClickListener with the filter listener type. The inner button uses this
     * view as its own click handler, as set up in initView.
     */
    public void setOnClickListener(OnFilterClickListener onClickListener) {
        this.filterClickListener = onClickListener;
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_skill_filter, null);
        addView(view);
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(viewParams);
        button = (Button) findViewById(R.id.btn_skill);
        button.setTextColor(getResources().getColor(R.color.colorWhite));
        button.setBackgroundResource(R.drawable.unchecked_drawable);
        button.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(5), DensityUtils.dip2px(10), DensityUtils.dip2px(5));
        button.setTextSize(12);
        // The tag starts as false so that isChecked, which unboxes the tag, has a Boolean to read
        // before the first setCheck.
        button.setTag(false);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setOnClickListener(this);

    }

    public void setTextAndPosition(String text, int position) {
        if (text != null) {
            button.setText(text);
        }
        // 0 centres the button, 1 aligns it right, and any other value, such as 2 or -1, aligns it
        // left.
        switch (position) {
            case 0:
                button.setLayoutParams(centerParams);
                break;
            case 1:
                button.setLayoutParams(rightParams);
                break;
            default:
                button.setLayoutParams(leftParams);
                break;
        }
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setCheck(boolean isCheck) {
        button.setTag(isCheck);
        button.setBackgroundResource(isCheck ? R.drawable.checked_drawable : R.drawable.unchecked_drawable);

    }

    public boolean isChecked() {
        return (Boolean) button.getTag();
    }

    public interface OnFilterClickListener {
        void onFilterClick(SkillFilterView view);
    }
}
