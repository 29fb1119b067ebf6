package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.ImageBean;
import com.ralvedex.goplay.bean2.response.VideoBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * Separate callbacks for videos, images, head image, name with card id, and the card images.
 */
public interface MediaView extends BaseView {
    void getVideoSuccess(List<VideoBean> data);

    void getImageSuccess(List<ImageBean> data);

    void getHeadSuccess(String data);

    void getNameAndCardIdSuccess(String name, String cardId);

    void getCardInfoSuccess(String cardFImgUrl, String cardScImgUrl, String cardZImgUrl);
}
