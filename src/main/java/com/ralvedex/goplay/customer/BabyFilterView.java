/*
 * A filter panel with a gender radio group and a grid of skill buttons placed four to a row.
 * setSkills builds each row through fillSkillRow, which walks the skill list with the shared
 * skillIndex counter. Tapping a skill makes it the only selection, tracked through view tags and
 * backgrounds. Choosing a gender, or tapping the panel itself, hides the panel.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选视图
 */
public class BabyFilterView extends RelativeLayout {

    private RadioGroup filterGroup;
    private LinearLayout skillsLayout;
    private RadioButton allRadio;
    private RadioButton boyRadio;
    private RadioButton girlRadio;

    private List<Button> skillButtons = new ArrayList<>();
    /**
     * These three layout params are shared by every cell of every row: one for the first column,
     * one for the last and one for the rest. Each has a fixed height of dip2px(30), and setSkills
     * sets their gravity and weight.
     */
    private LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dip2px(30));
    private LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dip2px(30));
    private LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dip2px(30));

    public BabyFilterView(Context context) {
        this(context, null);
    }

    public BabyFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_baby_filter, this);
        // The panel is clickable, so a tap on its background is handled here and hides the panel.
        setClickable(true);
        filterGroup = (RadioGroup) findViewById(R.id.rg_filter);
        allRadio = (RadioButton) findViewById(R.id.rb_all);
        boyRadio = (RadioButton) findViewById(R.id.rb_boy);
        girlRadio = (RadioButton) findViewById(R.id.rb_girl);
        filterGroup.setOnCheckedChangeListener(checkListener);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyFilterView.this.setVisibility(View.GONE);
            }
        });
        skillsLayout = (LinearLayout) findViewById(R.id.ll_slills);
    }

    /**
     * 设置技能列表
     */
    public void setSkills(List<SkillBean> skills) {
        // Both lists are cleared first, so a second call with a new list does not duplicate
        // buttons.
        skillButtons.clear();
        skillsLayout.removeAllViews();
        // The row count is the size divided by four, rounded up: 6 skills give 2 rows, 8 give 2,
        // and an empty list gives none.
        int rows = skills.size() % 4 == 0 ? skills.size() / 4 : (skills.size() / 4 + 1);

        for (int i = 0; i < rows; i++) {
            LinearLayout line = new LinearLayout(getContext());
            line.removeAllViews();
            line.setOrientation(LinearLayout.HORIZONTAL);
            // A weight sum of 4, with weight 1 on each cell, splits every row into four equal
            // columns.
            line.setWeightSum(4f);
            line.setPadding(0, DensityUtils.dip2px(20), 0, 0);
            leftParams.gravity = Gravity.LEFT;
            centerParams.gravity = Gravity.CENTER_HORIZONTAL;
            rightParams.gravity = Gravity.RIGHT;
            leftParams.weight = 1f;
            centerParams.weight = 1f;
            rightParams.weight = 1f;
            fillSkillRow(line, skills);
            skillsLayout.addView(line);
        }
        // Resetting the counter makes the next setSkills call start from the first skill.
        skillIndex = -1;
    }

    /**
     * Index of the last skill placed; it runs across all rows of one setSkills call and starts at
     * -1, so the first increment reaches 0.
     */
    int skillIndex = -1;

    private void fillSkillRow(LinearLayout line, List<SkillBean> skills) {
        line.removeAllViews();
        for (int j = 0; j < 4; j++) {
            skillIndex++;
            // Positions past the end get blank views so the last row keeps four equal columns;
            // with 6 skills the second row has 2 buttons and 2 blanks. Because rows are rounded
            // up, a blank never falls in the first column.
            if (skillIndex >= skills.size()) {
                View v = new View(getContext());
                line.addView(v);
                if (j == 3) {
                    v.setLayoutParams(rightParams);
                } else {
                    v.setLayoutParams(centerParams);
                }
            } else {
                final Button skillButton = new Button(getContext());
                line.addView(skillButton);
                skillButtons.add(skillButton);
                skillButton.setTextColor(getResources().getColor(R.color.colorWhite));
                skillButton.setBackgroundResource(R.drawable.unchecked_drawable);
                skillButton.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(5), DensityUtils.dip2px(10), DensityUtils.dip2px(5));
                skillButton.setTextSize(12);
                final String value = skills.get(skillIndex).getValue();
                skillButton.setText(value);
                skillButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateButtonState(((Button) v));
                        // The tag doubles as the selected flag; updateButtonState has already set
                        // it to true for this button.
                        skillButton.setTag(true);
                        ToastUtils.showLongToast(value);
                    }
                });
                if (j == 0) {
                    skillButton.setLayoutParams(leftParams);
                } else if (j == 3) {
                    skillButton.setLayoutParams(rightParams);
                } else {
                    skillButton.setLayoutParams(centerParams);
                }
            }
        }
    }

    /**
     * 更新所有按钮的选中状态，只保留当前被点击的选中
     */
    private void updateButtonState(Button skillButton) {
        // Each skill button gets a Boolean tag that is true only for the tapped one, and its
        // background follows that tag.
        for (Button b : skillButtons) {
            b.setTag(b == skillButton);
            b.setBackgroundResource((boolean) b.getTag() ?
                    R.drawable.checked_drawable : R.drawable.unchecked_drawable);
        }
    }

    /**
     * 默认选中
     */
    public void selectGender(String infoGender) {
        // A missing gender falls back to "3", the all option; values other than 1, 2 and 3 leave
        // the group unchanged.
        if (EmptyUtils.isEmptyString(infoGender)) {
            infoGender = "3";
        }
        switch (infoGender) {
            case "1":
                // RadioGroup.check fires checkListener when the checked id changes, so a
                // preselection here also hides the panel.
                filterGroup.check(R.id.rb_boy);
                break;
            case "2":
                filterGroup.check(R.id.rb_girl);
                break;
            case "3":
                filterGroup.check(R.id.rb_all);
                break;
        }
    }

    private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int buttonId) {
            // Any gender change hides the panel, then turns the chosen option's text black and the
            // other two white.
            setVisibility(GONE);
            switch (buttonId) {
                case R.id.rb_all:
                    allRadio.setTextColor(Color.parseColor("#000000"));
                    boyRadio.setTextColor(Color.parseColor("#ffffff"));
                    girlRadio.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case R.id.rb_boy:
                    allRadio.setTextColor(Color.parseColor("#ffffff"));
                    boyRadio.setTextColor(Color.parseColor("#000000"));
                    girlRadio.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case R.id.rb_girl:
                    allRadio.setTextColor(Color.parseColor("#ffffff"));
                    boyRadio.setTextColor(Color.parseColor("#ffffff"));
                    girlRadio.setTextColor(Color.parseColor("#000000"));
                    break;
            }
        }
    };
}
