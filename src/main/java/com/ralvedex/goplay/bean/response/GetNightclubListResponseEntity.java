package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

/**
 * Response holding a list of nightclub entries. The getter returns null until the list is set.
 */
public class GetNightclubListResponseEntity extends BaseResponseEntity {
    private List<Nightclublist> nightclublist;

    public List<Nightclublist> getNightclublist() {
        return nightclublist;
    }

    public void setNightclublist(List<Nightclublist> nightclublist) {
        this.nightclublist = nightclublist;
    }
}
