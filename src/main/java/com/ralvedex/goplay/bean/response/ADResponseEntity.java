package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.Advertlist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

/**
 * Response holding the advert list. The getter returns null until the list is set.
 */
public class ADResponseEntity extends BaseResponseEntity{
    private List<Advertlist> advertlist;

    public List<Advertlist> getAdvertlist(){
        return advertlist;
    }

    public void setAdvertlist(List<Advertlist> advertlist){
        this.advertlist = advertlist;
    }
}
