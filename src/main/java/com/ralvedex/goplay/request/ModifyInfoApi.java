/*
 * Submits a withdrawal as a form-encoded POST to Mys/withdrawal, carrying eight caller values plus
 * tokens and signs. load copies every argument into a field, calls cancelPending, builds the
 * service once and then calls execute, which reads those fields and enqueues the call. Running
 * execute again resends the same withdrawal with fresh auth values.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 申请提现
 * 接口地址: Mys/withdrawal
 * 参数: tokens, signs, memberid, paytype, devicemode, passwd (md5), account, name, money, remark
 */
public class ModifyInfoApi extends BaseRequest {

    private String memberId;
    private String payType;
    private String deviceMode;
    /**
     * Sent unchanged in the passwd field; no hashing happens in this class, so any hashing is the
     * caller's job.
     */
    private String password;
    private String account;
    private String name;
    /**
     * Kept as text and passed through unparsed, so its format, such as the number of decimal
     * places, is whatever the caller supplies.
     */
    private String money;
    private String remark;
    private WithdrawApi service;
    private Call<BaseResponse> call;

    public ModifyInfoApi(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Mys/withdrawal";
    }

    public void load(String memberId, String payType, String deviceMode, String password, String account,
                     String name, String money, String remark) {
        this.memberId = memberId;
        this.payType = payType;
        this.deviceMode = deviceMode;
        this.password = password;
        this.account = account;
        this.name = name;
        this.money = money;
        this.remark = remark;
        cancelPending();
        if (service == null) {
            service = createService(WithdrawApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // Ten positional Strings: the order must match withdraw's parameters, or values such as
        // account and name would silently trade fields.
        call = service.withdraw(params[0], params[1], memberId, payType, deviceMode, password, account, name, money, remark);
        enqueue(call);
    }

    private interface WithdrawApi {
        @FormUrlEncoded
        @POST("Mys/withdrawal")
        Call<BaseResponse> withdraw(@Field("tokens") String tokens,
                                    @Field("signs") String signs,
                                    @Field("memberid") String memberId,
                                    @Field("paytype") String payType,
                                    @Field("devicemode") String deviceMode,
                                    @Field("passwd") String password,
                                    @Field("account") String account,
                                    @Field("name") String name,
                                    @Field("money") String money,
                                    @Field("remark") String remark);
    }
}
