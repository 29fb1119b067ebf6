/*
 * Supplies the club id and receives the new favorite state as a boolean.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface FavoriteClubView extends BaseView {
    void favoriteSuccess(boolean state);

    String getNightClubId();
}
