/*
 * Reports a bound state for each third-party account, one boolean per callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface AccountBindView extends BaseView {
    void weiboBind(boolean state);

    void qqBind(boolean state);

    void wechatBind(boolean state);
}
