/*
 * View contract that receives a string and whether more pages may follow.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringPageView extends BaseView {

    void showStringPage(String string, boolean hasMore);
}
