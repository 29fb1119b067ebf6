/*
 * Builds the intent that opens the club list screen for a chosen city and club type. Both values
 * travel as Serializable extras, and the getters cast them back on the receiving side.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ClubOnRefreshActivity;

public class ClubListIntent extends BaseIntent {

    public ClubListIntent setCitySelectAndType(CitySelectBean citySelectBean, ClubType clubType) {
        putExtra("CitySelectBean", citySelectBean);
        putExtra("ClubType", clubType);
        return this;
    }

    public CitySelectBean getCitySelectBean(Activity activity) {
        return (CitySelectBean) activity.getIntent().getSerializableExtra("CitySelectBean");
    }

    public ClubType getClubType(Activity activity) {
        return (ClubType) activity.getIntent().getSerializableExtra("ClubType");
    }

    public void launch(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity; Android requires
        // that flag when an activity is started from other contexts.
        setClass(context, ClubOnRefreshActivity.class);
        context.startActivity(this);
    }

}
