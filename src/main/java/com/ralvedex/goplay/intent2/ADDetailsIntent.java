/*
 * Sends an ADBean as a parcelable extra, and picks the target screen from the bean's ad type when
 * start is called.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ADDetailsActivity;
import com.ralvedex.goplay.view2.ADEventActivity;

public class ADDetailsIntent extends BaseIntent {

    public void setAdBean(ADBean adBean){
        putExtra("adBean", adBean);
    }

    public ADBean getAdBean(Activity activity){
        return activity.getIntent().getExtras().getParcelable("adBean");
    }

    /**
     * setAdBean must run first, because the bean is read back from this intent's own extras and a
     * missing bean fails here. NONE, GUANG_GAO and TUI_GUANG open ADDetailsActivity, and HUO_DONG
     * opens ADEventActivity.
     */
    public void start(Context context){
        ADBean adBean = (ADBean) getExtras().getParcelable("adBean");
        switch (adBean.getAdvtype()) {
            case NONE:
            case GUANG_GAO:
            case TUI_GUANG:
                setClass(context, ADDetailsActivity.class);
                break;
            case HUO_DONG:
                setClass(context, ADEventActivity.class);
                break;
        }
        context.startActivity(this);
    }

}
