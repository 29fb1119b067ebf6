/*
 * Posts a report about a baby id, with report text, the reporting member id and a telephone, to
 * Baby/reports. submit stores the four values, creates the Retrofit form service on first use and
 * calls execute. execute adds the auth token and signature and returns a BaseResponse to the
 * callback.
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
 * 举报小妹
 */
public class BabyReportRequest extends BaseRequest {


    private BabyReportApi service;
    private Call<BaseResponse> call;

    private String babyId;
    private String reportContent;
    private String memberId;
    private String telephone;

    public BabyReportRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/reports";
    }

    public void submit(String babyId, String reportContent, String memberId, String telephone) {
        this.babyId = babyId;
        this.reportContent = reportContent;
        this.memberId = memberId;
        this.telephone = telephone;

        // The service is created once and kept for later submits.
        if (service == null) {
            service = createService(BabyReportApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // cancelPending runs inside execute here, so every run goes through it before the call
        // field is replaced, including a direct re-run of execute.
        cancelPending();
        String[] authParams = getAuthParams();
        call = service.reportBaby(authParams[0], authParams[1], babyId, reportContent, memberId, telephone);
        enqueue(call);
    }


    private interface BabyReportApi {

        @FormUrlEncoded
        @POST("Baby/reports")
        Call<BaseResponse> reportBaby(@Field("tokens") String tokens, @Field("signs") String signs,
                                      @Field("babyid") String babyId, @Field("reportcontent") String reportContent,
                                      @Field("memberid") String memberId, @Field("telephone") String telephone);
    }

}
