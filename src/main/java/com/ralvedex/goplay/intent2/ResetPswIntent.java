/*
 * Hands a single parcelable RelatedListBean to ResetPswActivity. setRelatedListBean stores it and
 * returns this so start can be chained, and the opened activity gets it back with
 * getRelatedListBean from its own intent.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ResetPswActivity;

public class ResetPswIntent extends BaseIntent {

    public ResetPswIntent setRelatedListBean(RelatedListBean bean) {
        putExtra("relatedListBean", bean);
        return this;
    }

    public RelatedListBean getRelatedListBean(Activity context) {
        return context.getIntent().getParcelableExtra("relatedListBean");
    }

    public void start(Activity context) {
        setClass(context, ResetPswActivity.class);
        context.startActivity(this);
    }
}
