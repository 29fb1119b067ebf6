/*
 * Carries a nightclub record and an optional selected-good bean to a club details screen, and
 * chooses that screen when launched. The setters write parcelable extras on this intent, and the
 * getters read them back from the started activity's intent. launch reads the club record from
 * this intent's own extras, so setNightclubInfo must be called before it.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvedex.goplay.activity.ClubDetailsWebViewActivity;
import com.ralvedex.goplay.bean2.others.SelectGoodBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.KtvActivity;

public class ClubDetailsIntent extends BaseIntent {

    public ClubDetailsIntent setNightclubInfo(NightclubInfo nightclubInfo) {
        putExtra("nightclubInfo", nightclubInfo);
        return this;
    }

    public ClubDetailsIntent setSelectGoodBean(SelectGoodBean selectGoodBean) {
        // Starts from the bundle that getSafeExtras returns, or from a new bundle when that is
        // null. putExtras then merges it back, so the good bean is added next to any extras
        // already set.
        Bundle bundle = getSafeExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putParcelable("SelectGoodBean", selectGoodBean);
        putExtras(bundle);
        return this;
    }

    public NightclubInfo getNightclubInfo(Activity activity) {
       // The started activity's intent must carry extras, because getExtras() is dereferenced
       // without a null check; getSelectGoodBean below relies on the same condition.
       return activity.getIntent().getExtras().getParcelable("nightclubInfo");
    }

    public SelectGoodBean getSelectGoodBean(Activity activity){
        return activity.getIntent().getExtras().getParcelable("SelectGoodBean");
    }

    public void launch(Context context) {
        NightclubInfo nightclubInfo = getExtras().getParcelable("nightclubInfo");
        int contracttype = nightclubInfo.getContracttype();
        // Only contract types 1 and 4 pick the page by club type
        if (contracttype == 4 || contracttype == 1) {
            switch (nightclubInfo.getNightclubtype()) {
                case BAR9:
                    setClass(context, ClubDetailsWebViewActivity.class);
                    break;
                case BAR:
                    setClass(context, ClubDetailsWebViewActivity.class);
                    break;
                case KTV:
                    setClass(context, KtvActivity.class);
                    break;
                case BKTV:
                    setClass(context, KtvActivity.class);
                    break;
                // Any other club type under contract 1 or 4 returns here, without setting flags or
                // starting anything.
                default:
                    return;
            }
        } else {
            // Every other contract type opens the web-view page whatever the club type; for
            // example, contract 2 with a KTV club still goes here.
            setClass(context, ClubDetailsWebViewActivity.class);
        }
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
