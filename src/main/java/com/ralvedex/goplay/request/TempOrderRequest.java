/*
 * Creates a booking order by posting room, price, contact, arrival and message details, plus a
 * JSON goods list, as form fields with two auth values. submitOrder forwards to storeOrder with an
 * empty person count and arrival date. storeOrder normalizes those two, stores every value in
 * fields, creates the service on first use and calls execute. execute calls cancelPending,
 * serializes the goods with Gson and enqueues the call, so the fields are the only link between
 * storing and sending.
 */
package com.ralvedex.goplay.request;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderResponse;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 生成预约酒单
 */
public class TempOrderRequest extends BaseRequest {

    private TempOrderApi api;
    private Call<OrderResponse> call;

    private String memberId;
    private String nightclubId;
    private String nightclubType;
    private String roomId;
    private String roomTypeName;
    private String prePrice;
    private String payPrice;
    private String preName;
    private String telephone;
    private String personNum;
    private String arriveDate;
    private String arriveTime;
    private String message;
    /**
     * Holds the caller's list reference, not a copy; each execute serializes its current contents.
     */
    private ArrayList<GoodBean> goods;

    public TempOrderRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Returns an absolute address, the same one the @POST annotation uses; Retrofit then does
        // not apply the base address to this call.
        return "https://mapi.service.example/api9/Home/Temp/order";
    }

    /**
     * Shortcut for bookings without a person count or arrival date: both reach storeOrder as empty
     * strings and are then sent as empty fields.
     */
    public void submitOrder(String memberId,
                            String nightclubId,
                            String nightclubType,
                            String roomId,
                            String roomTypeName,
                            String prePrice,
                            String payPrice,
                            String preName,
                            String telephone,
                            String arriveTime,
                            String message,
                            ArrayList<GoodBean> goods) {
        storeOrder(memberId, nightclubId, nightclubType, roomId, roomTypeName,
                prePrice, payPrice, preName, telephone, "", "", arriveTime, message, goods);
    }

    public void storeOrder(String memberId,
                           String nightclubId,
                           String nightclubType,
                           String roomId,
                           String roomTypeName,
                           String prePrice,
                           String payPrice,
                           String preName,
                           String telephone,
                           String personNum,
                           String arriveDate,
                           String arriveTime,
                           String message,
                           ArrayList<GoodBean> goods) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.nightclubType = nightclubType;
        this.roomId = roomId;
        this.roomTypeName = roomTypeName;
        this.prePrice = prePrice;
        this.payPrice = payPrice;
        this.preName = preName;
        this.telephone = telephone;
        // Empty input is normalized to "": when EmptyUtils.isEmptyString reports personNum empty,
        // the stored value is "" instead of the argument. arriveDate is handled the same way.
        this.personNum = EmptyUtils.isEmptyString(personNum) ? "" : personNum;
        this.arriveDate = EmptyUtils.isEmptyString(arriveDate) ? "" : arriveDate;
        // arriveTime, message and the remaining values are stored exactly as given, with no empty
        // check.
        this.arriveTime = arriveTime;
        this.message = message;
        this.goods = goods;
        // Created once and reused by later calls.
        if (api == null) {
            api = createService(TempOrderApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        cancelPending();
        String[] authParams = getAuthParams();
        // The pay_version field is always the constant "2", fixed here rather than passed as a
        // parameter. Arguments are positional and must line up with createTempOrder's parameter
        // order.
        call = api.createTempOrder(
                authParams[0], authParams[1],
                memberId, nightclubId, nightclubType,
                roomId, roomTypeName, prePrice, payPrice,
                "2", preName, telephone,
                personNum, arriveDate, arriveTime,
                message, EmptyUtils.isEmptyList(goods) ? "" : new Gson().toJson(goods));
        enqueue(call);
    }

    private interface TempOrderApi {

        @FormUrlEncoded
        @POST("https://mapi.service.example/api9/Home/Temp/order")
        Call<OrderResponse> createTempOrder(@Field("tokens") String token,
                                            @Field("signs") String sign,
                                            @Field("memberid") String memberId,
                                            @Field("nightclubid") String nightclubId,
                                            @Field("nightclubtype") String nightclubType,
                                            @Field("roomid") String roomId,
                                            @Field("roomtypename") String roomTypeName,
                                            @Field("preprice") String prePrice,
                                            @Field("payprice") String payPrice,
                                            @Field("pay_version") String version,
                                            @Field("prename") String preName,
                                            @Field("telephone") String telephone,
                                            @Field("presonnum") String personNum,
                                            @Field("arrivedate") String arriveDate,
                                            @Field("arrivetime") String arriveTime,
                                            @Field("message") String message,
                                            @Field("goodslist") String goodsList);
    }
}
