/*
 * Response entity for a share result, holding a currency amount and a link; both getters adjust
 * the value they return.
 */
package com.ralvedex.goplay.bean.response;

import android.text.TextUtils;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class ShareResponseEntity extends BaseResponseEntity{

    private String currency;
    private String currencyurl;


    public String getCurrency(){
        // A null or empty currency is replaced by "0" and stored, so later reads also see "0".
        if (TextUtils.isEmpty(currency)) {
            currency = "0";
        }
        return currency;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public String getCurrencyurl(){
        // The member id from App is appended as a memberid parameter on every read, while the
        // stored field stays unchanged.
        return currencyurl + "&memberid=" + App.getMemberId();
    }

    public void setCurrencyurl(String currencyurl){
        this.currencyurl = currencyurl;
    }
}
