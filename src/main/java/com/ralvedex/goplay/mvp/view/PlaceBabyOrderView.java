/*
 * Success carries a message string for the view to display.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface PlaceBabyOrderView extends BaseView {
    void placeBabyOrderSuccess(String message);
}
