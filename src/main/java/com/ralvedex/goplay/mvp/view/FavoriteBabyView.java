/*
 * Receives the favorite state as a boolean once the request returns.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface FavoriteBabyView extends BaseView {
    void favoriteBabyResult(boolean state);
}
