/*
 * A room type as an id and a display name, each with a getter and setter and no checks on the
 * values.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 包房类型
 */
public class RoomTypeBean extends BaseBean {

    private String typeid;
    private String typename;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
