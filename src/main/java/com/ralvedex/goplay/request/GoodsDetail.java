/*
 * Fetches the detail of one goods item for a member and nightclub with a GET carrying memberid,
 * nightclubid, goodstype and goodsid. load saves the four ids, creates the service the first time
 * and calls execute. execute calls cancelPending, reads the two auth values and enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.GoodDetailsResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 商品详情：
 *
 *        `memberid
 *        `nightclubid
 *        `goodstype
 *        `goodsid
*/
public class GoodsDetail extends BaseRequest{
    private String memberId;
    private String nightclubId;
    private String goodsType;
    private String goodsId;
    private GoodsDetailApi service;
    private Call<GoodDetailsResponse> call;


    public GoodsDetail(Callback callback) {
        super(callback);
    }


    /**
     * All four values are passed through unchanged; none is checked or defaulted here.
     */
    public void load(String memberId, String nightclubId, String goodsType, String goodsId) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.goodsType = goodsType;
        this.goodsId = goodsId;
        if (service == null) {
            service = createService(GoodsDetailApi.class);
        }
        execute();
    }


    @Override
    public String getPath() {
        return "Goods/goodsinfo";
    }

    @Override
    public void execute() {
        cancelPending();
        String[] params = getAuthParams();
        // Every argument is a String, so the order must follow fetch's parameters exactly, or ids
        // would go out under the wrong names.
        call = service.fetch(params[0], params[1], memberId, nightclubId, goodsType, goodsId);
        enqueue(call);


    }

    private interface GoodsDetailApi {

        @GET("Goods/goodsinfo")

        Call<GoodDetailsResponse> fetch(@Query("tokens") String tokens, @Query("signs") String signs,
                                        @Query("memberid") String memberid, @Query("nightclubid") String nightclubid, @Query
                                                ("goodstype") String goodstype,
                                        @Query("goodsid") String goodsid);

    }

}
