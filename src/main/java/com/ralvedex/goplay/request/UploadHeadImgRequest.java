/*
 * Uploads a member's head image as a multipart POST to Member/headimg. submit stores the member id
 * and file, calls cancelPending, creates the service once and runs execute. execute builds every
 * part afresh: the file as form data named headurl, and the token, signature and member id as
 * UTF-8 text parts. It then enqueues the call for an UploadHeadResponse.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.UploadHeadResponse;
import com.ralvedex.goplay.request.base.BaseRequest;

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
 * 上传用户头像
 */
public class UploadHeadImgRequest extends BaseRequest {

    private UploadHeadImgApi service;
    private Call<UploadHeadResponse> call;

    private String memberId;
    /**
     * headFile must be non-null, because execute calls getName on it without a check.
     */
    private File headFile;


    public UploadHeadImgRequest(Callback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "Member/headimg";
    }

    public void submit(String memberId, File headFile) {
        this.memberId = memberId;
        this.headFile = headFile;
        cancelPending();
        if (service == null) {
            service = createService(UploadHeadImgApi.class);
        }
        execute();
    }

    @Override
    public void execute() {
        String[] params = getAuthParams();
        // The file body is built from the File itself, so the file is read when the request is
        // sent and must still exist then.
        RequestBody fileRequest = RequestBody.create(MediaType.parse("multipart/otcet-stream"), headFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("headurl", headFile.getName(), fileRequest);
        RequestBody tokenRequest = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), params[0]);
        RequestBody signRequest = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), params[1]);
        RequestBody memberRequest = RequestBody.create(MediaType.parse("text/html; charset=utf-8"), memberId);

        call = service.uploadHeadImg(tokenRequest, signRequest, memberRequest, filePart);
        enqueue(call);
    }

    private interface UploadHeadImgApi {


        @Multipart
        @POST("Member/headimg")
        Call<UploadHeadResponse> uploadHeadImg(@Part("tokens") RequestBody tokens, @Part("signs") RequestBody signs,
                                               @Part("memberid") RequestBody memberid, @Part MultipartBody.Part headurl);
    }
}
