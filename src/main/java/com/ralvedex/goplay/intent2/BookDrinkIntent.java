/*
 * Collects the extras for DrinksActivity: the club, a zero-booking flag and the minimum spend, and
 * for adding, placing or giving an order, the order id and room details. Setters write to this
 * intent and return it for chaining, and start launches it as a new task. The getters read the
 * same keys from the started activity's intent. The order type is stored twice: as a local code
 * under "orderType", which getOrderType decodes, and as an OrderType value under "ordertype".
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.DrinksActivity;

import java.math.BigDecimal;

public class BookDrinkIntent extends BaseIntent {

    /**
     * 会所信息
     */
    public BookDrinkIntent setNightclubInfo(NightclubInfo nightclubInfo) {
        putExtra("nightclubInfo", nightclubInfo);
        return this;
    }

    /**
     * 是否是零元预约
     */
    public BookDrinkIntent setZero(boolean isZero) {
        putExtra("isZero", isZero);
        return this;
    }

    /**
     * Returns false when the sender never called setZero.
     */
    public boolean isZero(Activity activity) {
        return activity.getIntent().getBooleanExtra("isZero", false);
    }

    /**
     * 获取会所信息
     */
    public NightclubInfo getNightclubInfo(Activity activity) {
        // getExtras() is null when the intent carries no extras at all, so this needs the sender
        // to have put at least one extra.
        return activity.getIntent().getExtras().getParcelable("nightclubInfo");
    }

    /**
     * 是否是 买单加单完善订单
     */
    public BookDrinkIntent setOrderParams(String orderId, RoomType roomType, OrderConstans.OrderType orderType) {
        // Order types are stored as "1", "2" and "3"; getOrderType must map the same codes back.
        // view2.DrinksActivity reads the order type, the club and the room through DrinksIntent:
        // "ordertype" and "clubType" as codes, "nightclubid", "roomIntentBean", and the club's
        // hours as "start" and "end".
        switch (orderType) {
            case ADD_ORDER:
                putExtra("orderType", "1");
                putExtra("ordertype", OrderType.ADD_ORDER.getValue());
                break;
            case PLACE_ORDER:
                putExtra("orderType", "2");
                putExtra("ordertype", OrderType.ORDER.getValue());
                break;
            case GIVING_ORDER:
                putExtra("orderType", "3");
                putExtra("ordertype", OrderType.GIVE_ORDER.getValue());
                break;
        }
        // roomType must not be null, because its club id, club type, id, name and hours are all
        // read here.
        putExtra("orderId", orderId);
        putExtra("roomType", roomType);
        putExtra("nightclubid", roomType.getNightclubid());
        putExtra("clubType", ClubType.parse(roomType.getNightclubtype()).getValue());
        putExtra("roomIntentBean", new RoomIntentBean(roomType.getId(), roomType.getRoomName()));
        putExtra("start", roomType.getOpenTime());
        putExtra("end", roomType.getCloseTime());
        return this;
    }


    /**
     * Stores the raw amount and derives isLowmoney from it. An empty string gives false, a value
     * equal to zero gives false, and anything else gives true. compareTo ignores scale, so "0.00"
     * also counts as zero, while "100" gives true. A string that BigDecimal cannot parse throws
     * NumberFormatException.
     */
    public BookDrinkIntent setLowmoney(String lowmoney) {
        putExtra("lowmoney", lowmoney);
        boolean isLowmoney;
        if (EmptyUtils.isEmptyString(lowmoney)) {
            isLowmoney = false;
        } else {
            if (new BigDecimal(lowmoney).compareTo(new BigDecimal("0"))==0){
                isLowmoney = false;
            }else {
                isLowmoney = true;
            }
        }
        putExtra("isLowmoney", isLowmoney);
        return this;
    }

    public boolean isLowmoney(Activity activity) {
        return activity.getIntent().getBooleanExtra("isLowmoney", false);
    }

    public String getLowmoney(Activity activity) {
        return activity.getIntent().getStringExtra("lowmoney");
    }

    /**
     * 获取订单类型
     */
    public OrderConstans.OrderType getOrderType(Activity activity) {
        // Returns null both when the extra is missing and when it holds a code other than "1", "2"
        // or "3".
        OrderConstans.OrderType type = null;
        String orderType = activity.getIntent().getStringExtra("orderType");
        if (orderType == null) {
            return null;
        }
        switch (orderType) {
            case "1":
                type = OrderConstans.OrderType.ADD_ORDER;
                break;
            case "2":
                type = OrderConstans.OrderType.PLACE_ORDER;
                break;
            case "3":
                type = OrderConstans.OrderType.GIVING_ORDER;
                break;
        }
        return type;
    }

    /**
     * 是否不需要提示
     */
    public boolean isNoTips(Activity activity) {
        // No setter in this class puts "isNoTips", so this stays false unless the starting intent
        // was given that extra some other way.
        return activity.getIntent().getBooleanExtra("isNoTips", false);
    }

    public String getOrderId(Activity activity) {
        return activity.getIntent().getStringExtra("orderId");
    }

    public RoomType getRoomType(Activity activity) {
        return activity.getIntent().getExtras().getParcelable("roomType");
    }

    public void start(Context context) {
        setClass(context, DrinksActivity.class);
        // The new-task flag lets a non-Activity Context start the screen. setFlags overwrites any
        // earlier flags.
        setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
