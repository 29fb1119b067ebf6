/*
 * Lays out a list of skills as rows of three equal-width SkillFilterView tags and reports taps
 * through SkillSelectListener. setSkills clears the old tags, works out the row count and calls
 * fillRow once per row. fillRow walks the list with the shared currentIndex counter, so rows must
 * be filled in order after the counter is reset to -1. Every tag created is kept in skillViews,
 * which the click handler walks to clear other tags in single-select mode and to reapply checked
 * states.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.SkillPoiBean;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class BookBabySkillSelectView extends RelativeLayout {

    /**
     * Any other mode, including the default 0, lets several tags stay checked at once.
     */
    public static final int SINGLE_SELECT_MODE = 1;

    private LinearLayout container;
    //    是否启用单选
    private int selectMode;
    private SkillSelectListener listener;
    private SkillPoiBean checkedSkill;
    private List<SkillFilterView> skillViews = new ArrayList<>();
    private List<SkillPoiBean> selectedSkills;

    public BookBabySkillSelectView(Context context) {
        this(context, null);
    }

    public BookBabySkillSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookBabySkillSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(View.inflate(getContext(), R.layout.view_select_skill, null));
        container = (LinearLayout) findViewById(R.id.ll_slills);
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }

    /**
     * One params object with weight 1.0 is shared by every tag, which gives the three cells of a
     * row equal width.
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

    // 设置数据的方法
    public void setSkills(List<SkillPoiBean> list, SkillSelectListener listener) {
        this.listener = listener;

        skillViews.clear();
        container.removeAllViews();
        // fillRow advances currentIndex before reading it, so starting at -1 makes the first tag
        // read index 0.
        currentIndex = -1;

        // 判断集合是否有数据
        if (list != null) {
            // 如果集合不为空的话，求出每一行最多只有3个数据，如果数据不够换行的话，做判断
            int rows = list.size() % 3 == 0 ? list.size() / 3 : list.size() / 3 + 1;
            // 遍历行的时候循环加亲亲标签
            for (int i = 0; i < rows; i++) {
                // 创建线性布局对象，指定行
                LinearLayout linear = new LinearLayout(getContext());
                linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                );
                linear.removeAllViews();
                linear.setOrientation(LinearLayout.HORIZONTAL);
                linear.setPadding(0, DensityUtils.dip2px(20), 0, 0);
                // 将集合数据加载到每一行里面去
                fillRow(linear, list);
                // Seven skills give 3 rows: indexes 0 to 5 fill the first two rows, and the third
                // row shows index 6 plus two invisible cells.
                container.addView(linear);
            }
            currentIndex = -1;
        }
    }

    private void setCheck(SkillPoiBean skill) {
        this.checkedSkill = skill;
    }

    private int currentIndex;

    /**
     * Each call uses up exactly three indexes of currentIndex, whether or not a skill remains for
     * each of them.
     */
    private void fillRow(LinearLayout ll, List<SkillPoiBean> list) {
        // selectedSkills becomes the same list that is being laid out, and markIfSelected then
        // scans it.
        this.selectedSkills = list;
        ll.removeAllViews();
        // 一行中有3个数据，填充数据的时候需要循环填充
        for (int i = 0; i < 3; i++) {
            currentIndex++;
            // 创建标签的时候需要创建SkillFilterView标签对象进行数据设置，标签样式与标签上的文字
            SkillFilterView view = new SkillFilterView(getContext());
            view.setLayoutParams(itemLayoutParams);
            // 判断当填满从一行结束，对标签赋值，要不然标签就是透明的，距离需要通过透明控件来设置
            if (currentIndex >= list.size()) {
                // INVISIBLE rather than GONE keeps the empty cell's weight, so the tags in a short
                // last row line up with the rows above.
                view.setVisibility(INVISIBLE);
            } else {
                // 取出当前位置的SkillPoiBean对象的数据，赋值给文字标签
                final SkillPoiBean skill = list.get(currentIndex);
                view.setText(skill.getSkillvalue());
                view.setOnClickListener(new SkillFilterView.OnFilterClickListener() {
                    @Override
                    public void onFilterClick(SkillFilterView skillFilterView) {
                        // The checked state is read before other tags are cleared, and the
                        // listener hears only about a tag that is checked at this point.
                        boolean check = skillFilterView.isChecked();
                        clearOtherSelections(skillFilterView);
                        refreshSelections();
                        if (skill != null && check && listener != null) {
                            listener.onSkillSelected(skill);
                        }
                    }
                });
                // 获得当前子View的位置，如果是第0个位置的话代表在整行的左侧，如果是2代表在行的右侧，其他的任何位置都是居中排列的
                if (i == 0) {
                    // The second argument gives the tag its column: -1 for the left cell, 1 for
                    // the right and 0 for the middle.
                    view.setTextAndPosition(skill.getSkillvalue(), -1);
                } else if (i == 2) {
                    view.setTextAndPosition(skill.getSkillvalue(), 1);
                } else {
                    view.setTextAndPosition(skill.getSkillvalue(), 0);
                }
                skillViews.add(view);
                markIfSelected(skill, view);
            }
            ll.addView(view);

        }
    }

    /**
     * Checks the tag when any entry of selectedSkills has a skillcode equal to this skill's
     * skillpoi.
     */
    private void markIfSelected(SkillPoiBean skill, SkillFilterView view) {
        if (!EmptyUtils.isEmptyList(selectedSkills)) {
            for (SkillPoiBean selectedSkill : selectedSkills) {
                if (selectedSkill.getSkillcode().equals(skill.getSkillpoi())) {
                    view.setCheck(true);
                    refreshSelections();
                }
            }
        }
    }

    private void clearOtherSelections(SkillFilterView skillView) {
        for (SkillFilterView view : skillViews) {
            if (view != null) {
                if (selectMode == SINGLE_SELECT_MODE && view != skillView) {
                    view.setCheck(false);
                }
            }
        }
    }

    /**
     * Reapplies each tag's current checked state through setCheck.
     */
    private void refreshSelections() {
        for (SkillFilterView view : skillViews) {
            if (view != null) {
                view.setCheck(view.isChecked());
            }
        }
    }

    public interface SkillSelectListener {
        void onSkillSelected(SkillPoiBean skill);
    }
}
