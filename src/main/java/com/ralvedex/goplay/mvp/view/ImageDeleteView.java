/*
 * Success echoes the position and type, so the view can drop that item.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ImageDeleteView extends BaseView {
    void imageDeleteSuccess(int position, int type);
}
