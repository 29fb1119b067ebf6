/*
 * Response entity that adds a list of NightclubInfo items to the base response fields.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;

import java.util.List;

public class NightclubSearchResponseEntity extends BaseResponseEntity{

    private List<NightclubInfo> nightclublist;

    /**
     * Returns the nightclublist field as stored, which starts as null.
     */
    public List<NightclubInfo> getNightclubInfo() {
        return nightclublist;
    }

    public void setNightclubInfo(List<NightclubInfo> nightclublist) {
        this.nightclublist = nightclublist;
    }

}
