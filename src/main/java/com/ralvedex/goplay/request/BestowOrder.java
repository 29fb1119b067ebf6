/*
 * Submits a gift order as a form POST. load copies its fourteen inputs into fields, creates the
 * service on the first call only, and then calls execute. execute calls cancelPending, takes the
 * two auth values and sends the stored fields, plus a fixed pay_version and the goods list as
 * JSON. Because execute reads only the fields, calling it again resends the last loaded order.
 */
package com.ralvedex.goplay.request;

import com.google.gson.Gson;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderResponse;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
*送礼订单接口
 *
 *        `memberid
 *        `nightclubid
 *        `nightclubtype
 *        `preprice
 *        `payprice
 *        `pay_version 传2
 *        `message
 *        `roomid
 *        `roomno
 *        `goodslist 商品列表的JSON
*/
public class BestowOrder extends BaseRequest {
    private BestowOrderApi service;
    private Call<OrderResponse> call;
    private String memberId;
    private String nightclubId;
    private String nightclubType;
    private String prePrice;
    private String payPrice;
    private String tel;
    private String arriveTime;
    private String message;
    private String roomId;
    private String roomNo;
    private String name;
    private String giveName;
    private String giveTel;
    /**
     * Goods for the order; they are turned into JSON when execute runs, not when load stores them.
     */
    private List<GoodBean> goods;

    public BestowOrder(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Temp/bestow";
    }

    public void load(String memberId, String nightclubId, String nightclubType, String prePrice, String payPrice, String tel,
                     String arriveTime, String message, String roomId,
                     String roomNo, String name, String giveName, String giveTel, List<GoodBean> goods) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.nightclubType = nightclubType;
        this.prePrice = prePrice;
        this.payPrice = payPrice;
        this.tel = tel;
        this.arriveTime = arriveTime;
        this.message = message;
        this.roomId = roomId;
        this.roomNo = roomNo;
        this.name = name;
        this.giveName = giveName;
        this.giveTel = giveTel;
        this.goods = goods;
        // The first load builds the service and later loads reuse it, so execute needs at least
        // one earlier load.
        if (service == null) {
            service = createService(BestowOrderApi.class);
        }

        execute();
    }

    @Override
    public void execute() {
        // Each send starts with cancelPending, before the new call replaces the call field.
        cancelPending();

        String[] params = getAuthParams();

        // pay_version is always "2". goodslist is "" when EmptyUtils.isEmptyList reports the list
        // empty; otherwise it is the Gson JSON of the list, so two goods become a JSON array of
        // two objects. Every argument is a String, so this order must match submit's parameters
        // exactly, because a swap would still compile.
        call = service.submit(params[0], params[1], memberId, nightclubId, nightclubType, prePrice, payPrice, "2", tel, arriveTime,
                message, roomId, roomNo, name, giveName, giveTel, EmptyUtils.isEmptyList(goods) ? "" : new Gson().toJson(goods));
        enqueue(call);

    }

    /**
     * The field names are the wire names; tel, arrivetime, name, givename and givetel are sent as
     * well as the ones in the class comment.
     */
    private interface BestowOrderApi {
        @FormUrlEncoded
        @POST("Temp/bestow")
        Call<OrderResponse> submit(@Field("tokens") String tokens, @Field("signs") String signs, @Field("memberid") String memberid, @Field
                ("nightclubid") String nightclubid, @Field("nightclubtype") String nightclubtype, @Field("preprice") String preprice,
                                   @Field("payprice") String payprice, @Field("pay_version") String pay_version,
                                   @Field("tel") String tel, @Field("arrivetime") String arrivetime, @Field("message") String
                                           message, @Field("roomid") String roomid,
                                   @Field("roomno") String roomno, @Field("name") String name, @Field("givename") String givename,
                                   @Field("givetel") String givetel,
                                   @Field("goodslist") String goodslist);

    }
}
