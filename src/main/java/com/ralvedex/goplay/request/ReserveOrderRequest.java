/*
 * Creates a temporary reservation order by posting member, venue, price, contact, room, arrival
 * and message details plus a goods list to Temp/reserveorder; the result is parsed as a
 * ZeroBookResponse. reserveSimple is a shortcut into reserve that blanks the person count and
 * arrival date. reserve stores all thirteen arguments, creates the service once and calls execute.
 * execute calls cancelPending, reads fresh auth values and serializes the goods list just before
 * building the call.
 */
package com.ralvedex.goplay.request;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.ZeroBookResponse;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 预订先生成临时订单
 */
public class ReserveOrderRequest extends BaseRequest {


    private ReserveOrderApi service;
    private Call<ZeroBookResponse> call;

    private String memberId;
    private String nightclubId;
    /**
     * All values are kept as strings, including prices and counts, and go into the form unchanged.
     */
    private String nightclubType;
    private String prePrice;
    private String preName;
    private String telephone;
    private String roomId;
    private String roomTypeName;
    private String personCount;
    private String arriveDate;
    private String arriveTime;
    private String message;

    /**
     * The list is kept by reference, so changes the caller makes before execute runs show up in
     * the serialized goodslist.
     */
    private ArrayList<GoodBean> goodsList;


    public ReserveOrderRequest(Callback callback) {
        super(callback);
    }

    /**
     * Passes empty strings for personCount and arriveDate. The form still carries presonnum and
     * arrivedate, but with empty values.
     */
    public void reserveSimple(String memberId, String nightclubId, String nightclubType, String prePrice,
                              String preName, String telephone, String roomId, String roomTypeName,
                              String arriveTime, String message, ArrayList<GoodBean> goodsList) {
        reserve(memberId, nightclubId, nightclubType, prePrice, preName, telephone, roomId, roomTypeName,
                "", "", arriveTime, message, goodsList);
    }

    public void reserve(String memberId, String nightclubId, String nightclubType, String prePrice,
                        String preName, String telephone, String roomId, String roomTypeName,
                        String personCount, String arriveDate, String arriveTime, String message, ArrayList<GoodBean> goodsList) {

        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.nightclubType = nightclubType;
        this.prePrice = prePrice;
        this.preName = preName;
        this.telephone = telephone;
        this.roomId = roomId;
        this.roomTypeName = roomTypeName;
        this.personCount = personCount;
        this.arriveDate = arriveDate;
        this.arriveTime = arriveTime;
        this.message = message;
        this.goodsList = goodsList;

        // execute uses service without a null check, so one of the reserve methods must run before
        // it.
        if (service == null) {
            service = createService(ReserveOrderApi.class);
        }
        execute();
    }

    @Override
    public String getPath() {
        return "Temp/reserveorder";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] params = getAuthParams();
        // goodslist is an empty string when EmptyUtils.isEmptyList reports the list as empty.
        // Otherwise Gson writes it as a JSON array; for example, two GoodBean items become a
        // string of the form [{...},{...}].
        call = service.reserveOrder(params[0], params[1], memberId, nightclubId, nightclubType,
                prePrice, preName, telephone, roomId, roomTypeName, personCount, arriveDate, arriveTime,
                message, EmptyUtils.isEmptyList(goodsList) ? "" : new Gson().toJson(goodsList));
        enqueue(call);
    }

    private interface ReserveOrderApi {

        @FormUrlEncoded
        @POST("Temp/reserveorder")
        Call<ZeroBookResponse> reserveOrder(@Field("tokens") String tokens, @Field("signs") String signs,
                                            @Field("memberid") String memberid, @Field("nightclubid") String nightclubid,
                                            @Field("nightclubtype") String nightclubtype, @Field("preprice") String preprice,
                                            @Field("prename") String prename, @Field("telephone") String telephone,
                                            @Field("roomid") String roomid, @Field("roomtypename") String roomtypename,
                                            @Field("presonnum") String presonnum, @Field("arrivedate") String arrivedate,
                                            @Field("arrivetime") String arrivetime, @Field("message") String message,
                                            @Field("goodslist") String goodslist);
    }


}
