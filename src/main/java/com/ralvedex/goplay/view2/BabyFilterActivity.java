/*
 * Shows a filter screen where the user picks a gender and any number of skills, then returns the
 * edited BabyFilterBean through EventBus. A caller starts it with toBabyFilterActivity, which
 * packs the current filter and the skill list into the Intent. bindContentListeners unpacks both,
 * builds the skill grid through setSkills and fillSkillRow, and restores the gender radio with
 * select. The gender listener and each skill cell's click listener write straight into the shared
 * filterBean, so the OK button only posts that object, while Cancel finishes without posting.
 */
package com.ralvedex.goplay.view2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.others.BabyFilterBean;
import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.customer.SkillFilterView;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseToolBarActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝筛选
 */

public class BabyFilterActivity extends BaseToolBarActivity implements View.OnClickListener {
    private TextView cancelButton, okButton, titleView;
    private RadioGroup genderGroup;
    private RadioButton allRadio, boyRadio, girlRadio;
    /**
     * Working copy of the filter. It is created empty when the Intent carries none, edited by the
     * gender and skill listeners, and posted unchanged on OK.
     */
    private BabyFilterBean filterBean;
    private List<SkillBean> skillBeans;
    private LinearLayout skillContainer;
    /**
     * Each populated skill cell built by the latest setSkills run, walked by refreshSkillChecks.
     * Invisible placeholder cells are never added.
     */
    private List<SkillFilterView> skillViews = new ArrayList<>();
    /**
     * One params object shared by every skill cell. A weight of 1 on each of the three cells in a
     * row gives them equal shares of the width, placeholders included.
     */
    private LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    /**
     * Running position in the skill list across all rows. fillSkillRow increments it before each
     * read, so it must start at -1, and setSkills resets it to -1 once the grid is built.
     */
    int skillIndex = -1;

    /**
     * The list is cast to ArrayList for the Parcelable extra, so callers must pass an ArrayList or
     * the cast throws ClassCastException. The extra keys must match the ones read in
     * bindContentListeners.
     */
    public static void toBabyFilterActivity(Activity activity, List<SkillBean> skillBeans, BabyFilterBean filterBean) {
        Intent intent = new Intent();
        intent.setClass(activity, BabyFilterActivity.class);
        intent.putExtra("BabyFilterBean", filterBean);
        intent.putParcelableArrayListExtra("skills", (ArrayList<? extends Parcelable>) skillBeans);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base toolbar is hidden because this layout has its own title and cancel and OK
        // buttons.
        setToolbarVisiable(View.GONE);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.view_baby_filter);
    }

    @Override
    protected void initContentViews() {
        genderGroup = (RadioGroup) findViewById(R.id.rg_filter);
        allRadio = (RadioButton) findViewById(R.id.rb_all);
        boyRadio = (RadioButton) findViewById(R.id.rb_boy);
        girlRadio = (RadioButton) findViewById(R.id.rb_girl);
        genderGroup.setOnCheckedChangeListener(genderCheckListener);
        skillContainer = (LinearLayout) findViewById(R.id.ll_slills);
        titleView = (TextView) findViewById(R.id.tv_activity_title);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton = (TextView) findViewById(R.id.btn_ok);
    }

    @Override
    protected void bindContentListeners() {
        titleView.setText("技能筛选");
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // setSkills uses skillContainer and select uses the radio buttons, so initContentViews
        // must have bound those views before this runs.
        filterBean = getIntent().getParcelableExtra("BabyFilterBean");
        skillBeans = getIntent().getParcelableArrayListExtra("skills");
        if (null == filterBean) filterBean = new BabyFilterBean();
        setSkills(skillBeans);
        // Runs after the grid is built. Checking a radio fires genderCheckListener, which writes
        // the code back into filterBean, so an empty gender becomes 3 there too.
        select(filterBean.getGender());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Posts the same instance the listeners edited, so a subscriber for BabyFilterBean
                // receives both the gender and the skill selection.
                EventBus.getDefault().post(filterBean);
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * A null list closes the screen at once. An empty list builds zero rows and leaves the
     * container empty.
     */
    public void setSkills(List<SkillBean> skills) {
        if (null == skills) {
            finish();
            return;
        }
        skillViews.clear();
        skillContainer.removeAllViews();
        // Ceiling of size/3. For example, 7 skills give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, and the
        // last row holds one skill and two placeholders.
        int rows = skills.size() % 3 == 0 ? skills.size() / 3 : (skills.size() / 3) + 1;
        for (int i = 0; i < rows; i++) {
            LinearLayout skillLayout = new LinearLayout(this);
            skillLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            skillLayout.removeAllViews();
            skillLayout.setOrientation(LinearLayout.HORIZONTAL);
            skillLayout.setPadding(0, DensityUtils.dip2px(20), 0, 0);
            // Every row receives the full list, and fillSkillRow takes its three items through the
            // shared skillIndex, so rows must be filled in order.
            fillSkillRow(skillLayout, skills);
            skillContainer.addView(skillLayout);
        }
        // Reset so the next setSkills call starts again at index 0.
        skillIndex = -1;
    }

    private RadioGroup.OnCheckedChangeListener genderCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the checked radio to the gender code stored in the filter: 1 boy, 2 girl, 3
            // all. select applies the same codes in reverse.
            switch (checkedId) {
                case R.id.rb_boy:// 1,男
                    filterBean.setGender("1");
                    break;
                case R.id.rb_girl:// 2,女
                    filterBean.setGender("2");
                    break;
                case R.id.rb_all:// 3,全部
                    filterBean.setGender("3");
                    break;
            }
        }
    };

    /**
     * 根据传入的skills 填充一行（每行3个）
     *
     * @param skillLayout
     * @param skillBeens
     */
    private void fillSkillRow(LinearLayout skillLayout, final List<SkillBean> skillBeens) {
        skillLayout.removeAllViews();
        // Each row always gets three cells so the columns line up. An index past the list's end
        // becomes an INVISIBLE cell that still takes its width. For example, with 4 skills the
        // second row gets index 3 as a real cell and indexes 4 and 5 as placeholders.
        for (int i = 0; i < 3; i++) {
            skillIndex++;
            final SkillFilterView skillView = new SkillFilterView(this);
            skillView.setLayoutParams(rowLayoutParams);
            if (skillIndex >= skillBeens.size()) {
                skillView.setVisibility(View.INVISIBLE);
            } else {
                final SkillBean skillBean = skillBeens.get(skillIndex);
                skillView.setText(skillBean.getValue());
                skillView.setOnClickListener(new SkillFilterView.OnFilterClickListener() {
                    @Override
                    public void onFilterClick(SkillFilterView view) {
                        // The checked state read here, before refreshSkillChecks, decides whether
                        // the skill is added to or removed from filterBean.
                        boolean isChecked = view.isChecked();
                        refreshSkillChecks();
                        if (isChecked) {
                            filterBean.addSkill(skillBean);
                        } else {
                            filterBean.removeSkill(skillBean);
                        }
                    }
                });

                // The position argument follows the column: -1 for the left cell, 0 for the middle
                // and 1 for the right.
                if (i == 0) skillView.setTextAndPosition(skillBean.getValue(), -1);
                else if (i == 2) skillView.setTextAndPosition(skillBean.getValue(), 1);
                else skillView.setTextAndPosition(skillBean.getValue(), 0);
                skillViews.add(skillView);
                // Pre-checks the cell when filterBean already holds a skill with the same key, so
                // a reopened filter shows the earlier choice.
                markSelectedSkill(skillBean, skillView);
            }
            skillLayout.addView(skillView);
        }
    }

    /**
     * 刷新状态，刷新点之前的缓存值
     */
    private void refreshSkillChecks() {
        // Reapplies each cell's own isChecked value through setCheck and skips null entries.
        for (SkillFilterView skillView : skillViews) {
            if (null != skillView) {
                skillView.setCheck(skillView.isChecked());
            }
        }
    }

    /**
     * 标记已经选中的技能
     *
     * @param skill
     * @param skillView
     */

    private void markSelectedSkill(SkillBean skill, SkillFilterView skillView) {
        // Compares keys rather than references because the saved skills and the list entries
        // arrive as separately parcelled objects. A duplicate key just checks the same cell again.
        if (!EmptyUtils.isEmptyList(filterBean.getSkillBeens())) {
            for (SkillBean skillBean : filterBean.getSkillBeens()) {
                if (skillBean.getKey().equals(skill.getKey())) {
                    skillView.setCheck(true);
                    refreshSkillChecks();
                }
            }
        }
    }

    /**
     * 传入性别，选中状态
     *
     * @param gender
     */

    public void select(String gender) {
        // A null or empty gender falls back to 3 (all). Any value other than 1, 2 or 3 leaves
        // every radio unchanged, and filterBean keeps that value.
        if (EmptyUtils.isEmptyString(gender)) gender = "3";
        switch (gender) {
            case "1":
                boyRadio.setChecked(true);
                break;
            case "2":
                girlRadio.setChecked(true);
                break;
            case "3":
                allRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

}
