/*
 * Reply holding the referral-reward details as one Info object, exposed through a getter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.Info;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 推荐有奖信息
 */
public class QsbRecommendResponseEntity extends BaseResponseEntity {

    private Info info;

    public Info getInfo() {
        return info;
    }
}
