/*
 * Receives one success signal after a discount order's status is updated.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface DiscountOrderView extends BaseView {
    void discountOrderUpdateStatusSuccess();
}
