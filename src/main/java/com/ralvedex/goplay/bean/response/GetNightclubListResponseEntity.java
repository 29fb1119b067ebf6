/*
 * Response entity for a nightclub list that holds NightclubInfo items beside the inherited
 * BaseResponseEntity fields; the getter returns the stored list itself, null until set.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;

import java.util.List;

public class GetNightclubListResponseEntity extends BaseResponseEntity {
    private List<NightclubInfo> nightclublist;

    public List<NightclubInfo> getNightclublist() {
        return nightclublist;
    }

    public void setNightclublist(List<NightclubInfo> nightclublist) {
        this.nightclublist = nightclublist;
    }
}
