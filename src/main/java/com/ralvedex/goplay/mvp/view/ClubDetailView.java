/*
 * Receives the NightclubInfo loaded for a detail screen through one success callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface ClubDetailView extends BaseView {
    void adEventClubDetailSuccess(NightclubInfo data);
}
