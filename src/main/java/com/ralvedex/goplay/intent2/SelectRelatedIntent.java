/*
 * Sends a list of RelatedListBean to SelectRelatedActivity, which reads it back from its launching
 * intent through getRelatedListBeans.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.os.Bundle;

import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.SelectRelatedActivity;

import java.util.ArrayList;

public class SelectRelatedIntent extends BaseIntent {

    public void setRelatedListBeans(ArrayList<RelatedListBean> relatedListBeans) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("relatedListBeens", relatedListBeans);
        // putExtras copies the bundle's entries into this intent's extras, so the list sits
        // directly under relatedListBeens and getParcelableArrayListExtra finds it with that key.
        putExtras(bundle);
    }

    public ArrayList<RelatedListBean> getRelatedListBeans(Activity context) {
        return context.getIntent().getParcelableArrayListExtra("relatedListBeens");
    }

    public void start(Activity activity) {
        setClass(activity, SelectRelatedActivity.class);
        activity.startActivity(this);
    }
}
