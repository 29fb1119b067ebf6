/*
 * Request body that asks for a verification code for a telephone, with a type string and a preset
 * device type.
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class GetVerificationCodeRequestEntity extends BaseRequestEntity {
    public String telephone;
    /**
     * This is preset to "0" on each new instance unless the caller overwrites it.
     */
    public String devicetype = "0";
    public String type;
}
