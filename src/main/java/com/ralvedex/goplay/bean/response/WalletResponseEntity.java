/*
 * Response entity that adds one WalletBean, held in info and exposed only through a getter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.WalletBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class WalletResponseEntity extends BaseResponseEntity {


    private WalletBean info;

    public WalletBean getInfo() {
        return info;
    }

}
