/*
 * Response entity that wraps one Nightclub detail object beside BaseResponseEntity's inherited
 * fields, with a plain getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.Nightclub;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class GetNightclubDetailResponseEntity extends BaseResponseEntity{

    private Nightclub nightclub;

    public Nightclub getNightclub(){
        return nightclub;
    }

    public void setNightclub(Nightclub nightclub){
        this.nightclub = nightclub;
    }
}
