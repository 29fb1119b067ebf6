/*
 * Request body that sets whether one club is collected, using nightclubid and the iscollection
 * string.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 收藏夜店
 */
public class CollectNightclubRequestEntity extends BaseRequestEntity {
    public String nightclubid;
    public String iscollection;
}
