/*
 * View callback that receives a list of SkillBean items for display.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface SkillListListener extends BaseView {

    void showSkillList(List<SkillBean> list);

}
