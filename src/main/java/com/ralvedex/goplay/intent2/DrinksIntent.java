/*
 * Gathers the order parameters for the drinks screen and sends the user to login first when not
 * signed in. The club type and order type enums travel as their int values and are rebuilt with
 * fromValue. A missing value reads as 0, and fromValue decides what 0 maps to. Boolean flags
 * default to false when absent. The same extras travel to whichever screen launch opens.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.others.CarryGoodBean;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.DrinksActivity;
import com.ralvedex.goplay.view2.LoginActivity;

import java.util.ArrayList;

public class DrinksIntent extends BaseIntent {

    /**
     * clubType and orderType must not be null, because getValue() is called on each of them.
     */
    public DrinksIntent setOrderParams(String nightclubid, ClubType clubType, RoomIntentBean roomIntentBean, OrderType orderType, boolean isHasMiniConsume, boolean isHasForceMeal, boolean isCarryGood) {
        putExtra("nightclubid", nightclubid);
        putExtra("clubType", clubType.getValue());
        putExtra("roomIntentBean", roomIntentBean);
        putExtra("ordertype", orderType.getValue());
        putExtra("isHasMiniConsume", isHasMiniConsume);
        putExtra("isHasForceMeal", isHasForceMeal);
        putExtra("isCarryGood", isCarryGood);
        return this;
    }

    public DrinksIntent setSetmealId(String setmealId) {
        putExtra("setmealid", setmealId);
        return this;
    }

    /**
     * Returns key "isHasForceMeal" as a String; getHasForceMeal reads the same key as a boolean.
     */
    public String getForceMealFlag(Activity activity) {
        Intent intent = activity.getIntent();
        // Returns null when the intent has no extras or no such key; otherwise it stringifies
        // whatever object is stored, so a stored true becomes "true".
        Object flag = intent.getExtras() == null ? null : intent.getExtras().get("isHasForceMeal");
        return flag == null ? null : String.valueOf(flag);
    }

    public DrinksIntent setDateRange(String start, String end, boolean isToday) {
        putExtra("start", start);
        putExtra("end", end);
        putExtra("isToday", isToday);
        return this;
    }

    public String getStart(Activity activity) {
        return activity.getIntent().getStringExtra("start");
    }

    public String getEnd(Activity activity) {
        return activity.getIntent().getStringExtra("end");
    }

    public boolean getToday(Activity activity) {
        return activity.getIntent().getBooleanExtra("isToday", false);
    }

    public DrinksIntent setOrderId(String orderId) {
        putExtra("orderId", orderId);
        return this;
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderId");
    }

    public String getMiniConsume(Activity activity) {
        // "miniConsume" is a separate string key from the boolean "isHasMiniConsume" that
        // setOrderParams writes.
        return activity.getIntent().getStringExtra("miniConsume");
    }

    public DrinksIntent setMiniConsume(String miniConsume) {
        putExtra("miniConsume", miniConsume);
        return this;
    }

    public DrinksIntent setCarryGoods(ArrayList<CarryGoodBean> carryGoodBeans) {
        putParcelableArrayListExtra("carryGoodBean", carryGoodBeans);
        return this;
    }

    public ArrayList<CarryGoodBean> getCarryGoods(Activity activity) {
        // Returns null if setCarryGoods was never called.
        return activity.getIntent().getParcelableArrayListExtra("carryGoodBean");
    }

    public boolean getHasMiniConsume(Activity activity) {
        return activity.getIntent().getBooleanExtra("isHasMiniConsume", false);
    }

    public boolean getHasForceMeal(Activity activity) {
        return activity.getIntent().getBooleanExtra("isHasForceMeal", false);
    }

    public boolean getCarryGood(Activity activity) {
        return activity.getIntent().getBooleanExtra("isCarryGood", false);
    }

    public String getNightclubId(Activity activity) {
        return activity.getIntent().getStringExtra("nightclubid");
    }

    public ClubType getClubType(Activity activity) {
        int clubType = activity.getIntent().getIntExtra("clubType", 0);
        return ClubType.fromValue(clubType);
    }

    public RoomIntentBean getRoomIntentBean(Activity activity) {
        // The receiving intent must have extras, because getExtras() is dereferenced directly.
        return activity.getIntent().getExtras().getParcelable("roomIntentBean");
    }

    public OrderType getOrderType(Activity activity) {
        int orderType = activity.getIntent().getIntExtra("ordertype", 0);
        return OrderType.fromValue(orderType);
    }

    public void launch(Context context) {
        // A signed-out user is sent to LoginActivity, carrying the same extras and without
        // FLAG_ACTIVITY_NEW_TASK. Only the DrinksActivity path sets that flag.
        if (App.isLogined()) {
            setClass(context, DrinksActivity.class);
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            setClass(context, LoginActivity.class);
        }
        context.startActivity(this);
    }

}
