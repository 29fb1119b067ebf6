/*
 * Receives NightclubInfo search results as one list, without a hasNext paging flag.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

public interface SearchView extends BaseView{
    void searchSuccess(List<NightclubInfo> data);
}
