/*
 * Receives the SkillBean list to display through a single callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

public interface SkillView extends BaseView {
    void showSkills(List<SkillBean> skills);
}
