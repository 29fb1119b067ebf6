/*
 * Adds no fields and only passes construction on to the base request.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class WalletReuqestEntity  extends BaseRequestEntity{

    public WalletReuqestEntity(){
        super();
    }

}
