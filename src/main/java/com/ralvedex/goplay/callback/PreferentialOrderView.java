/*
 * Delivers a loaded PreferentialOrderBean, alongside BaseView's completion and error callbacks.
 */
package com.ralvedex.goplay.callback;

import com.ralvedex.goplay.bean.response.PreferentialOrderBean;

public interface PreferentialOrderView extends BaseView {

    void onPreferentialOrderLoaded(PreferentialOrderBean preferentialOrderBean);

}
