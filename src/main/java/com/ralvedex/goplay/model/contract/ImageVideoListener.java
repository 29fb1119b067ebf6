/*
 * View callback with five entry points: one, two or three URL strings at once, or a list of
 * ImageBean or VideoBean items.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.ImageBean;
import com.ralvedex.goplay.bean2.response.VideoBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface ImageVideoListener extends BaseView {

    void showImageUrl(String url);

    void showTwoUrls(String url1, String url2);

    void showThreeUrls(String url1, String url2, String url3);

    void showImageList(List<ImageBean> list);

    void showVideoList(List<VideoBean> list);

}
