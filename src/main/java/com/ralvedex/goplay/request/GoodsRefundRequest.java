/*
 * Asks the server to refund a goods order, sending member, order and nightclub ids as a
 * form-encoded POST, and delivers a BaseResponseBean. refund stores the three ids, creates the
 * service once and calls execute. execute calls cancelPending, adds the token and sign values and
 * enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean.base.BaseResponseBean;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GoodsRefundRequest extends BaseRequest {

    private Call<BaseResponseBean> call;

    private ApiService service;

    public GoodsRefundRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Unlike most requests in this package, this returns an absolute URL, the same one used in
        // the ApiService annotation.
        return "http://mapi.service.example/api9/Home/Goods/refund";
    }


    private String memberId;

    private String orderId;

    /**
     * Sent as nightclubid along with the member and order ids, all passed through unchanged.
     */
    private String nightclubId;

    public void refund(String memberId, String orderId, String nightclubId) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.nightclubId = nightclubId;

        if (service == null) {
            service = createService(ApiService.class);
        }

        execute();
    }

    @Override
    public void execute() {
        // cancelPending is the first step of execute, so each refund request runs it before the
        // new call is created.
        cancelPending();
        String[] auth = getAuthParams();

        call = service.refund(auth[0], auth[1], memberId, orderId, nightclubId);
        enqueue(call);
    }

    private interface ApiService {
        @FormUrlEncoded
        @POST("http://mapi.service.example/api9/Home/Goods/refund")
        Call<BaseResponseBean> refund(
                @Field("tokens") String token,
                @Field("signs") String sign,
                @Field("memberid") String memberid,
                @Field("orderid") String orderid,
                @Field("nightclubid") String nightclubid
        );
    }
}
