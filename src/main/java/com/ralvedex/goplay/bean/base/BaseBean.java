/*
 * Empty Serializable base type; DiskLruCacheManage saves and restores its instances as JSON.
 */
package com.ralvedex.goplay.bean.base;

import java.io.Serializable;

public class BaseBean implements Serializable{

    public BaseBean(){
    }
}
