/*
 * Loads a drink list for a club and room with a GET to Goods/goods that carries seven query
 * parameters. load keeps the five caller values in fields, calls cancelPending, creates the
 * service on first use and hands off to execute. execute adds tokens and signs from getAuthParams
 * and enqueues the call, so running it again repeats the last query.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.DrinksResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 酒水列表
 * 接口地址: Goods/goods
 * 参数: tokens, signs, memberid, nightclubid, nightclubtype, roomid, ordertype
 */
public class DrinksApi extends BaseRequest {

    private String memberId;
    private String nightclubId;
    private String nightclubType;
    private String roomId;
    private String orderType;
    /**
     * Created by the first load and reused; execute needs it to be non-null.
     */
    private DrinksService service;
    private Call<DrinksResponse> call;

    public DrinksApi(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        // Matches the @GET path below, but Retrofit uses the annotation, not this value, so keep
        // the two in step.
        return "Goods/goods";
    }

    public void load(String memberId, String nightclubId, String nightclubType, String roomId,
                     String orderType) {
        this.memberId = memberId;
        this.nightclubId = nightclubId;
        this.nightclubType = nightclubType;
        this.roomId = roomId;
        this.orderType = orderType;
        cancelPending();
        if (service == null) {
            service = createService(DrinksService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // The arguments are positional and all Strings, so their order must follow fetch's
        // parameters; a swapped club id and room id would still compile. Retrofit leaves any null
        // value out of the query string.
        call = service.fetch(params[0], params[1], memberId, nightclubId, nightclubType, roomId, orderType);
        enqueue(call);
    }

    private interface DrinksService {
        @GET("Goods/goods")
        Call<DrinksResponse> fetch(@Query("tokens") String tokens,
                                   @Query("signs") String signs,
                                   @Query("memberid") String memberId,
                                   @Query("nightclubid") String nightclubId,
                                   @Query("nightclubtype") String nightclubType,
                                   @Query("roomid") String roomId,
                                   @Query("ordertype") String orderType);
    }
}
