/*
 * Sends profile edits through the shared Volley sender and uploads a new head image through a
 * Retrofit request, and both replies end in this helper's onEntitySuccess or onError. The upload
 * callback turns the Retrofit reply into the same UploadHeadPhotoResponseEntity a Volley reply
 * would give. It keys that reply, and any upload error, to HEAD_IMAGE_URL.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.request.ModifyPersonInfoRequestEntity;
import com.ralvedex.goplay.bean.response.ModifyPersonInfoResponseEntity;
import com.ralvedex.goplay.bean.response.UploadHeadPhotoResponseEntity;
import com.ralvedex.goplay.bean2.response.UploadHeadResponse;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.request.UploadHeadImgRequest;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的资料:修改个人信息、上传头像
 */
public class UserInfoHelper extends BaseHelper {

    /**
     * Used only as the api key that the upload's success and error are reported under.
     */
    private static final String HEAD_IMAGE_URL = "http://mapi.nightlife.example/api5/Home/Member/headimg";

    private UploadHeadImgRequest uploadRequest;

    public UserInfoHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    @Override
    public void init() {
    }

    public void modifyPersonInfo(ModifyPersonInfoRequestEntity entity) {
        RequestSender.getInstance(pageType).request(activity, "http://mapi.nightlife.example/api5/Home/Member/editperson", entity, ModifyPersonInfoResponseEntity.class, this);
    }

    /**
     * The image goes up as a multipart file, which the Volley sender cannot post, so the Retrofit
     * upload request carries it. Its reply is handed on like any other reply, under the head image
     * URL.
     */
    public void uploadHeadImage(File file) {
        if (uploadRequest == null) {
            // Built once and reused, so every upload reports to the same callback.
            uploadRequest = new UploadHeadImgRequest(uploadCallback);
        }
        uploadRequest.submit(App.getMemberId(), file);
    }

    private Callback<UploadHeadResponse> uploadCallback = new Callback<UploadHeadResponse>() {
        @Override
        public void onResponse(Call<UploadHeadResponse> call, Response<UploadHeadResponse> response) {
            // Retrofit gives a null body for a non-2xx or body-less reply, and that is reported as
            // an upload failure.
            if (response.body() == null) {
                onError(HEAD_IMAGE_URL, new VolleyError("上传失败"));
            } else {
                // Same reply body, read into the bean the screen expects.
                Gson gson = new Gson();
                onEntitySuccess(HEAD_IMAGE_URL, gson.fromJson(gson.toJson(response.body()), UploadHeadPhotoResponseEntity.class));
            }
        }

        @Override
        public void onFailure(Call<UploadHeadResponse> call, Throwable t) {
            // Transport failures are wrapped in a VolleyError, so the one onError path serves both
            // senders.
            onError(HEAD_IMAGE_URL, new VolleyError(t));
        }
    };
}
