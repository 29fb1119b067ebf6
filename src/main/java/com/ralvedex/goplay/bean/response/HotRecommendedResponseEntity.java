/*
 * Holds a list of recommended NightclubInfo entries. The getter and setter pass the list reference
 * through with no copy and no null check.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;

import java.util.List;

public class HotRecommendedResponseEntity extends BaseResponseEntity {

    private List<NightclubInfo> recommendlist;

    public List<NightclubInfo> getRecommendlist() {
        return recommendlist;
    }

    public void setRecommendlist(List<NightclubInfo> recommendlist) {
        this.recommendlist = recommendlist;
    }
}
