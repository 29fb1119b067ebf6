/*
 * Uploads an identity application as a multipart POST: up to four image files, a babyid text part,
 * and the auth token and signature. submit turns each file into a form-data part or null, encodes
 * babyId, calls cancelPending, creates the Retrofit service on first use and runs execute. execute
 * only adds fresh token and signature parts, so the file parts built by submit are reused if
 * execute runs again.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.request.base.BaseRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 提交认证申请
 */
public class AddIdentityImgRequest extends BaseRequest {

    private AddIdentityImgApi service;
    private Call<AddIdentityImgResponse> call;
    /**
     * Each part field holds the last submitted image as form data, or null when that file was not
     * given. Retrofit leaves null parts out of the request, so the server receives only the images
     * supplied.
     */
    private MultipartBody.Part cardZImgPart;
    private MultipartBody.Part cardFImgPart;
    private MultipartBody.Part cardScImgPart;
    private MultipartBody.Part headPart;
    private RequestBody babyIdBody;

    public AddIdentityImgRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Baby/addidentityimg";
    }

    public void submit(String babyId, File cardZFile, File cardFFile, File cardScFile, File headFile) {
        //身份证正面
        if (EmptyUtils.isNull(cardZFile)) {
            cardZImgPart = null;
        } else {
            // Each file is sent as a part named after its target field (here cardzimgurl), with
            // the file's own name as the filename. The same pattern repeats for the other three
            // images.
            RequestBody cardZRequest = RequestBody.create(MediaType.parse("multipart/otcet-stream"), cardZFile);
            cardZImgPart = MultipartBody.Part.createFormData("cardzimgurl", cardZFile.getName(), cardZRequest);
        }
        //身份证反面
        if (EmptyUtils.isNull(cardFFile)) {
            cardFImgPart = null;
        } else {
            RequestBody cardFRequest = RequestBody.create(MediaType.parse("multipart/otcet-stream"), cardFFile);
            cardFImgPart = MultipartBody.Part.createFormData("cardfimgurl", cardFFile.getName(), cardFRequest);
        }
        //学生证
        if (EmptyUtils.isNull(cardScFile)) {
            cardScImgPart = null;
        } else {
            RequestBody cardScRequest = RequestBody.create(MediaType.parse("multipart/otcet-stream"), cardScFile);
            cardScImgPart = MultipartBody.Part.createFormData("cardscimgurl", cardScFile.getName(), cardScRequest);
        }
        //头像
        if (EmptyUtils.isNull(headFile)) {
            headPart = null;
        } else {
            RequestBody headRequest = RequestBody.create(MediaType.parse("multipart/otcet-stream"), headFile);
            headPart = MultipartBody.Part.createFormData("headurl", headFile.getName(), headRequest);
        }
        // babyId is sent as a UTF-8 text part. Unlike the images, it has no null check, so it must
        // be given.
        babyIdBody = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), babyId);

        cancelPending();
        if (service == null) {
            service = createService(AddIdentityImgApi.class);
        }
        execute();
    }


    @Override
    public void execute() {
        // Token and signature are wrapped as text parts here rather than in submit, so each
        // execute uses the current auth values.
        String[] params = getAuthParams();
        RequestBody tokenRequest = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), params[0]);
        RequestBody signRequest = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), params[1]);

        call = service.uploadIdentityImg(tokenRequest, signRequest, babyIdBody,
                cardZImgPart, cardFImgPart, cardScImgPart, headPart);

        enqueue(call);
    }

    private interface AddIdentityImgApi {

        @Multipart
        @POST("Baby/addidentityimg")
        Call<AddIdentityImgResponse> uploadIdentityImg(@Part("tokens") RequestBody tokens, @Part("signs") RequestBody signs,
                                                       @Part("babyid") RequestBody memberid, @Part MultipartBody.Part cardzimgurl,
                                                       @Part MultipartBody.Part cardfimgurl, @Part MultipartBody.Part cardscimgurl,
                                                       @Part MultipartBody.Part headurl);
    }

}
