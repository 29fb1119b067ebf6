/*
 * Uploads a file for a baby as a multipart POST and delivers an ApplyBabyUploadSourceResponse.
 * uploadResource stores the baby id, type string and file, calls cancelPending, creates the
 * service on first use and calls execute. execute wraps the file in a body part and wraps each
 * text value in its own RequestBody, then enqueues the call.
 */
package com.ralvedex.goplay.request;

import com.ralvedex.goplay.bean2.response.ApplyBabyUploadSourceResponse;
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

public class BabyResourceUploadRequest extends BaseRequest {

    private Call<ApplyBabyUploadSourceResponse> call;

    private ApiService service;

    public BabyResourceUploadRequest(Callback callback) {
        super(callback);
    }

    /**
     * The file must be non-null and readable when execute runs; its name is read directly and its
     * bytes are streamed from disk.
     */
    private File resource;

    private String type;

    private String babyId;

    @Override
    public String getPath() {
        return "Baby/resupload";
    }

    public void uploadResource(String babyId, String type, File resource) {
        this.babyId = babyId;
        this.type = type;
        this.resource = resource;

        // cancelPending runs in uploadResource, before the service check and before the multipart
        // parts are built.
        cancelPending();

        if (service == null) {
            service = createService(ApiService.class);
        }
        execute();
    }

    @Override
    public void execute() {
        // RequestBody.create with a File reads the file's bytes when the request is sent rather
        // than here.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/otcet-stream"), resource);

        // The part is named "resource", and the file's own name becomes the filename given to the
        // server, e.g. photo.jpg stays photo.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("resource", resource.getName(), requestFile);

        String[] auth = getAuthParams();

        // Each text field becomes its own multipart part with a UTF-8 charset, so the token, sign,
        // baby id and type reach the server as separate named parts.
        RequestBody tokens =
                RequestBody.create(MediaType.parse("text/html; charset=utf-8"), auth[0]);

        RequestBody signs =
                RequestBody.create(MediaType.parse("text/html; charset=utf-8"), auth[1]);

        // These locals shadow the fields of the same name, which is why the field values are read
        // through this.babyId and this.type.
        RequestBody babyId =
                RequestBody.create(MediaType.parse("text/html; charset=utf-8"), this.babyId);

        RequestBody type =
                RequestBody.create(MediaType.parse("text/html; charset=utf-8"), this.type);

        call = service.uploadResource(tokens, signs, babyId, type, body);
        enqueue(call);
    }

    private interface ApiService {
        @Multipart
        @POST("Baby/resupload")
        Call<ApplyBabyUploadSourceResponse> uploadResource(
                @Part("tokens") RequestBody token,
                @Part("signs") RequestBody sign,
                @Part("babyid") RequestBody babyId,
                @Part("type") RequestBody type,
                @Part MultipartBody.Part resource
        );
    }


}
