/*
 * Holds the saved nightclubs as NightclubInfo entries under the field collectiontlist. The getter
 * and setter share the list reference, without copying it or checking for null.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyFavoriteListResponseEntity extends BaseResponseEntity {
    private List<NightclubInfo> collectiontlist;

    public List<NightclubInfo> getCollectiontlist() {
        return collectiontlist;
    }

    public void setCollectiontlist(List<NightclubInfo> collectiontlist) {
        this.collectiontlist = collectiontlist;
    }
}
