/*
 * Response entity holding the list of advert items beside BaseResponseEntity's inherited fields;
 * the getter returns the stored list itself.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class ADResponseEntity extends BaseResponseEntity{
    private List<ADBean> advertlist;

    public List<ADBean> getAdvertlist(){
        return advertlist;
    }

    public void setAdvertlist(List<ADBean> advertlist){
        this.advertlist = advertlist;
    }
}
