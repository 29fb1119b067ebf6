/*
 * Supplies a card number and a name for submission and receives a success callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface BabyIdInfoView extends BaseView {
    String getCardNo();

    String getName();

    void babyIdInfoSubmitSuccess();
}
