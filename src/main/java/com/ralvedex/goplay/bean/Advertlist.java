/*
 * Holds an advert's title and its link URL, readable through getters but with no setters.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 广告
 */
public class Advertlist extends BaseBean {

    private String title;
    private String linkurl;

    public String getTitle() {
        return title;
    }

    /**
     * 广告详情页URL
     */
    public String getLinkurl() {
        return linkurl;
    }
}
