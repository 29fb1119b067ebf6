/*
 * Carries order details into PlaceOrderActivity. The sender fills the extras through one of the
 * three order setters, plus optional flags and a date range, and then calls start. The opened
 * activity reads them back with the getters, which take the activity and read its launching intent
 * rather than this object. The order setters differ only in the order type they store, and start
 * uses that stored type to pick the target class. The preprice and payprice strings feed
 * isPriceChanged and getPriceDifference, which compare them as decimals.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.PlaceOrderActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PlaceOrderIntent extends BaseIntent {

    /**
     * Stores the goods list under the key goodBeens, and getGoodBeans must read it with that same
     * spelling. The order type is fixed to ORDER.
     */
    public PlaceOrderIntent setOrderData(ArrayList<GoodBean> goodBeans, String nightclubId, ClubType clubType, RoomIntentBean roomIntentBean,String prePrice,String payPrice) {
        putParcelableArrayListExtra("goodBeens", goodBeans);
        putExtra("nightclubId", nightclubId);
        putExtra("orderType", OrderType.ORDER.getValue());
        putExtra("clubType", clubType.getValue());
        putExtra("roomIntentBean", roomIntentBean);
        putExtra("preprice", prePrice);
        putExtra("payprice", payPrice);
        return this;
    }

    public PlaceOrderIntent setHasForceMeal(boolean hasForceMeal){
        putExtra("isHasForceMeal",hasForceMeal);
        return this;
    }

    public boolean isHasForceMeal(Activity activity){
        return activity.getIntent().getBooleanExtra("isHasForceMeal",false);
    }

    public PlaceOrderIntent setAddOrderData(ArrayList<GoodBean> goodBeans, String nightclubId, ClubType clubType, RoomIntentBean roomIntentBean,String prePrice,String payPrice) {
        putParcelableArrayListExtra("goodBeens", goodBeans);
        putExtra("nightclubId", nightclubId);
        putExtra("orderType", OrderType.ADD_ORDER.getValue());
        putExtra("clubType", clubType.getValue());
        putExtra("roomIntentBean", roomIntentBean);
        putExtra("preprice", prePrice);
        putExtra("payprice", payPrice);
        return this;
    }


    /**
     * Sets no goods list, so getGoodBeans returns null for this type. Both prices are the string
     * 0, which makes isPriceChanged false and getPriceDifference return 0.00.
     */
    public PlaceOrderIntent setZeroOrderData(String nightclubId, ClubType clubType, RoomIntentBean roomIntentBean) {
        putExtra("nightclubId", nightclubId);
        putExtra("orderType", OrderType.ZERO_ORDER.getValue());
        putExtra("clubType", clubType.getValue());
        putExtra("roomIntentBean", roomIntentBean);

        final String zero = "0";
        putExtra("preprice", zero);
        putExtra("payprice", zero);
        return this;
    }

    public String getPrePrice(Activity activity){
        return activity.getIntent().getStringExtra("preprice");
    }

    public String getPayPrice(Activity activity){
        return activity.getIntent().getStringExtra("payprice");
    }

    /**
     * 返回是否改价
     */
    public boolean isPriceChanged(Activity activity){
        boolean result = false;
        String prePrice = getPrePrice(activity);
        String payPrice = getPayPrice(activity);
        // If either price is missing or empty, the result stays false. Non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        if(!EmptyUtils.isEmptyString(prePrice) && !EmptyUtils.isEmptyString(payPrice)){
            // The strings are parsed before comparing, so 10 and 10.00 count as equal even though
            // the strings differ.
            float newPrice = new BigDecimal(payPrice).floatValue();
            float prepPrice = new BigDecimal(prePrice).floatValue();
            if(newPrice!=prepPrice){
                result = true;
            }
        }
        return result;
    }

    /**
     * @return 返回差价  点单价格-支付价格=差价
     */
    public String getPriceDifference(Activity activity){
       // There is no empty check here, so both prices must be present and numeric. The difference
       // is truncated toward zero at two places: prePrice 100 and payPrice 85.555 give 14.445,
       // which is returned as 14.44.
       String price = new BigDecimal(getPrePrice(activity)).subtract(new BigDecimal(getPayPrice(activity))).setScale(2, BigDecimal.ROUND_DOWN).toString();
        return price;
    }


    public PlaceOrderIntent setDateRange(String start,String end,boolean isToday){
        putExtra("start",start);
        putExtra("end",end);
        putExtra("isToday",isToday);

        return this;
    }

    public String getOrderId(Activity context) {
        return context.getIntent().getStringExtra("orderId");
    }

    public String getStart(Activity activity) {
        return activity.getIntent().getStringExtra("start");
    }

    public String getEnd(Activity activity) {
        return activity.getIntent().getStringExtra("end");
    }

    public boolean isToday(Activity activity) {
        return activity.getIntent().getBooleanExtra("isToday", false);
    }

    public RoomIntentBean getRoomIntentBean(Activity activity) {
        return activity.getIntent().getExtras().getParcelable("roomIntentBean");
    }

    public String getNightclubId(Activity context) {
        return context.getIntent().getStringExtra("nightclubId");
    }

    public ClubType getClubType(Activity context) {
        return ClubType.fromValue(context.getIntent().getIntExtra("clubType", 0));
    }

    public OrderType getOrderType(Activity context) {
        return OrderType.fromValue(context.getIntent().getIntExtra("orderType", 0));
    }

    public ArrayList<GoodBean> getGoodBeans(Activity activity) {
        return activity.getIntent().getParcelableArrayListExtra("goodBeens");
    }

    public void start(Context context) {
        // Reads the type that an order setter stored on this intent, passing 0 to fromValue when
        // none was set. Only the three order types get PlaceOrderActivity as the target.
        OrderType orderType = OrderType.fromValue(getIntExtra("orderType", 0));
        switch (orderType) {
            case ZERO_ORDER:
            case ORDER:
            case ADD_ORDER:
                setClass(context, PlaceOrderActivity.class);
                break;
            default:
                break;
        }
        // setFlags replaces any flags set earlier. NEW_TASK lets start be called with a
        // non-Activity Context.
        setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }
}
