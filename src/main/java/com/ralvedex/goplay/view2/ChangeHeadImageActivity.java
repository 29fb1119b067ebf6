/*
 * Lets the user replace a head picture, either the member's or the baby's, chosen by the
 * ChangeMode that ChangeHeadIntent reads from the launch intent. The change button opens a
 * gallery-or-camera dialog, and each choice first goes through ChangeHeadImagePermissions. Every
 * activity result then flows into onActivityResult: a gallery path or the camera's photo file is
 * sent to a 400 by 400 square crop, and the cropped file is uploaded by IdentityImgPresenter in
 * BABY mode or by UploadHeadPresenter otherwise. Both success callbacks end in headUploaded, which
 * stores the new URL in personInfo, returns it and finishes. cameraAction is kept across a
 * recreation because the camera result is read from it, not from the result intent.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.customer.photo.common.SelectMode;
import com.ralvedex.goplay.customer.photo.intent.MultiImageSelectorIntent;
import com.ralvedex.goplay.dialog.SimplePhotoChooseDialog;
import com.ralvedex.goplay.intent2.CameraAction;
import com.ralvedex.goplay.intent2.ChangeHeadIntent;
import com.ralvedex.goplay.intent2.CropImageIntent;
import com.ralvedex.goplay.mvp.view.IdentityImgView;
import com.ralvedex.goplay.mvp.view.UploadHeadView;
import com.ralvedex.goplay.presenter3.IdentityImgPresenter;
import com.ralvedex.goplay.presenter3.UploadHeadPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

/**
 * 更换头像: picks a photo from the gallery or the camera, crops it square and uploads it, as the
 * member's head (USER) or the baby's head (BABY). The caller gets the profile with the new head
 * under "data".
 */
public class ChangeHeadImageActivity extends BaseLoadingActivity implements View.OnClickListener,
        UploadHeadView, IdentityImgView {

    /**
     * Request codes, used as case labels in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 10;
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_CROP = 12;
    /**
     * IdentityImgPresenter's type for a baby head.
     */
    private static final int TYPE_BABY_HEAD = 1;

    private ImageView headImage;
    private Button changeButton;

    /**
     * Kept as a field because initLoadingData reads the change mode, profile, title and current
     * head URL from the launch intent through it.
     */
    private ChangeHeadIntent changeHeadIntent;
    private ChangeHeadIntent.ChangeMode changeMode;
    /**
     * Can be null, since headUploaded and addIdentityImgError both check for it; headUploaded then
     * creates an empty bean.
     */
    private PersoninforBean personInfo;

    private SimplePhotoChooseDialog photoSourceDialog;
    private MultiImageSelectorIntent imageSelectorIntent;
    private CameraAction cameraAction;
    private CropImageIntent cropImageIntent;

    private UploadHeadPresenter uploadHeadPresenter;
    private IdentityImgPresenter babyHeadPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_head_image);
    }

    @Override
    protected void initLoadingViews() {
        headImage = (ImageView) findViewById(R.id.iv_head);
        changeButton = (Button) findViewById(R.id.btn_change);
    }

    @Override
    protected void initLoadingData() {
        // Runs after initLoadingViews has set changeButton, which it wires at the end.
        changeHeadIntent = new ChangeHeadIntent();
        changeMode = changeHeadIntent.getChangeMode(this);
        personInfo = changeHeadIntent.getPersonInfo(this);
        setTitle(changeHeadIntent.getAvatarTitle(this));
        showHead(changeHeadIntent.getHeadUrl(this));

        uploadHeadPresenter = new UploadHeadPresenter(this, this);
        babyHeadPresenter = new IdentityImgPresenter(this, this);
        // photoSourceListener is a field initializer, so it is already set before this method runs
        // and the dialog never gets null.
        photoSourceDialog = new SimplePhotoChooseDialog(this, photoSourceListener);
        changeButton.setOnClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    private void showHead(String url) {
        // The default head shows as a placeholder while the picture loads.
        Glide.with(this).load(url).placeholder(R.mipmap.head_default).into(headImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change:
                photoSourceDialog.show();
                break;
            default:
                break;
        }
    }

    private SimplePhotoChooseDialog.OnSimplePhotoChooseListener photoSourceListener =
            new SimplePhotoChooseDialog.OnSimplePhotoChooseListener() {
                @Override
                public void onGallerySelected() {
                    // The gallery is opened only through the permission helper, so the selector
                    // never starts without the permission step.
                    ChangeHeadImagePermissions.checkGalleryPermission(ChangeHeadImageActivity.this);
                }

                @Override
                public void onCameraSelected() {
                    ChangeHeadImagePermissions.checkCameraPermission(ChangeHeadImageActivity.this);
                }

                @Override
                public void onCancel() {
                }
            };

    /****************************************** 权限 ******************************************/

    /**
     * The selector is built on first use, also when the screen was recreated while it was open.
     */
    private MultiImageSelectorIntent imageSelector() {
        if (imageSelectorIntent == null) {
            imageSelectorIntent = new MultiImageSelectorIntent();
            imageSelectorIntent.setSelectMode(SelectMode.SINGLE);
        }
        return imageSelectorIntent;
    }

    /**
     * These four methods are package-private, which lets code in this package, such as
     * ChangeHeadImagePermissions, call them.
     */
    void openGallery() {
        // Single-select mode means one path comes back as a string extra under the selector's
        // result key, which onActivityResult reads.
        imageSelector().start(mActivity, REQUEST_GALLERY);
    }

    void openCamera() {
        // The same CameraAction is reused, so the photo file it names is the one the
        // REQUEST_CAMERA branch reads afterwards.
        if (cameraAction == null) {
            cameraAction = new CameraAction();
        }
        cameraAction.takePhoto(mActivity, REQUEST_CAMERA);
    }

    void onRational(PermissionRequest request) {
        // The rationale and the never-ask message both name camera and storage, because gallery
        // and camera share them.
        showRationaleForPermissition(request, "相机和读写磁盘");
    }

    void onNeverAsk() {
        showNeverAskForPermissition("相机和读写磁盘");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can finish a pending gallery or camera request once the user
        // answers.
        ChangeHeadImagePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The camera result reads its file from cameraAction, which must survive a recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("cameraAction", cameraAction);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Stays null when no camera was used before the recreation; the REQUEST_CAMERA branch
        // checks for that.
        cameraAction = savedInstanceState.getParcelable("cameraAction");
    }

    /****************************************** 裁剪与上传 ******************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery, camera or crop leaves the screen and the shown head unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (data != null) {
                    // The extra may be missing; crop returns early on a null or empty path.
                    crop(data.getStringExtra(imageSelector().getResultExtraKey()));
                }
                break;
            case REQUEST_CAMERA:
                if (cameraAction != null && cameraAction.getPhotoFile() != null) {
                    crop(cameraAction.getPhotoFile().getPath());
                }
                break;
            case REQUEST_CROP:
                // Built again when the screen was recreated while the crop screen was open, so the
                // cropped path can still be read from data.
                if (cropImageIntent == null) {
                    cropImageIntent = new CropImageIntent();
                }
                String croppedPath = cropImageIntent.getFilePath(data);
                if (!EmptyUtils.isEmptyString(croppedPath)) {
                    upload(croppedPath);
                }
                break;
            default:
                break;
        }
    }

    private void crop(String imagePath) {
        if (EmptyUtils.isEmptyString(imagePath)) {
            return;
        }
        if (cropImageIntent == null) {
            cropImageIntent = new CropImageIntent();
        }
        // Each crop is square and 400 by 400, whichever source it came from.
        cropImageIntent.setImageResourcePath(imagePath).setCropMode(CropImageIntent.CropMode.SQUARE)
                .setSize(400, 400).launchForResult(this, REQUEST_CROP);
    }

    private void upload(String path) {
        // Only BABY uses the identity-image upload, with TYPE_BABY_HEAD and the cropped path;
        // every other mode sends the file to the head upload.
        if (changeMode == ChangeHeadIntent.ChangeMode.BABY) {
            babyHeadPresenter.uploadIdentityImg(TYPE_BABY_HEAD, "", "", "", path);
        } else {
            uploadHeadPresenter.uploadHead(new File(path));
        }
    }

    @Override
    public void uploadHeadSuccess(String data) {
        // Both uploads end in headUploaded, the head upload with its URL string and the identity
        // upload with the response's image URL.
        headUploaded(data);
    }

    @Override
    public void addIdentityImgSuccess(int type, AddIdentityImgResponse data) {
        headUploaded(data.getImgurl());
    }

    /**
     * The presenter has shown the network error; the old head stays.
     */
    @Override
    public void addIdentityImgError(int type) {
        showHead(personInfo == null ? null : personInfo.getHeadurl());
    }

    private void headUploaded(String headUrl) {
        // With no profile passed in, the returned bean carries only the new head URL.
        if (personInfo == null) {
            personInfo = new PersoninforBean();
        }
        personInfo.setHeadurl(headUrl);
        showHead(headUrl);
        // The caller receives the whole profile with the new head, and the screen closes right
        // away.
        setResult(RESULT_OK, new Intent().putExtra("data", personInfo));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (photoSourceDialog != null) {
            // Dismissing the dialog before the activity is destroyed keeps its window from
            // outliving the activity.
            photoSourceDialog.dismiss();
        }
        super.onDestroy();
    }
}
