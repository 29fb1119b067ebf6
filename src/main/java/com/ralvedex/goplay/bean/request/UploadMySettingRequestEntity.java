/*
 * Carries a single push-notification setting as a string flag, "0" or "1".
 */
package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

public class UploadMySettingRequestEntity extends BaseRequestEntity {
    public String ispush; //是否推送 0否 1是
}
