/*
 * Shows a baby's life photos and short videos in one grid, swapping adapters between the two tabs,
 * and lets the user add, retry, view and delete items. BabyDetailPresenter fills the images and
 * videos lists of ResBean. New files from the gallery, camera or video recorder are appended to
 * the matching list and uploaded at once by BabyUploadPresenter, whose callbacks update the item
 * at the same index. Camera, gallery and recording are started through BabyPhotoPermissions rather
 * than called directly. The lists, the current tab and the camera action are kept across
 * recreation through the saved-instance bundle.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.duanqu.qupai.android.app.QupaiDraftManager;
import com.duanqu.qupai.editor.EditorResult;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.BabyImageAdapter;
import com.ralvedex.goplay.adapter2.BabyVideoAdapter;
import com.ralvedex.goplay.bean2.response.ImageBean;
import com.ralvedex.goplay.bean2.response.ResBean;
import com.ralvedex.goplay.bean2.response.VideoBean;
import com.ralvedex.goplay.customer.photo.common.SelectMode;
import com.ralvedex.goplay.customer.photo.intent.MultiImageSelectorIntent;
import com.ralvedex.goplay.dialog.ImageActionDialog;
import com.ralvedex.goplay.dialog.SimplePhotoChooseDialog;
import com.ralvedex.goplay.enums.BabySourceState;
import com.ralvedex.goplay.mvp.view.ImageDeleteView;
import com.ralvedex.goplay.mvp.view.MediaView;
import com.ralvedex.goplay.mvp.view.UploadView;
import com.ralvedex.goplay.presenter3.BabyDetailPresenter;
import com.ralvedex.goplay.presenter3.BabyUploadPresenter;
import com.ralvedex.goplay.presenter3.ImageDeletePresenter;
import com.ralvedex.goplay.intent2.CameraAction;
import com.ralvedex.goplay.intent2.PhotoBrowserIntent;
import com.ralvedex.goplay.intent2.QupaiRecordLauncher;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.FileCopyUtils;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述	我的宝贝相册页面
 */
@RuntimePermissions
public class BabyPhotoActivity extends BaseLoadingActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, MediaView, ImageDeleteView, UploadView {

    /************************切换标签********************************/

    private RelativeLayout imgsTab, videosTab;
    /**
     * Marker views for the two tabs; after a tab switch, only the marker of the active tab is
     * visible.
     */
    private View imgsFlag, videosFlag;

    private BabyUploadPresenter uploadPresenter;

    /**
     * Built on first use in recordVideo and reused after that.
     */
    private QupaiRecordLauncher videoRecordIntent;
    /**
     * 相机
     */
    private CameraAction cameraAction;
    /**
     * 相册
     */
    private MultiImageSelectorIntent imageSelectorIntent;

    private SimplePhotoChooseDialog photoSourceDialog;
    private ImageActionDialog mediaMenuDialog;

    private BabyDetailPresenter mediaPresenter;

    private GridView photoGrid;

    /**
     * 存储宝宝生活照
     */
    private ArrayList<ResBean> images = new ArrayList<>();
    /**
     * Index i in images or videos is the position passed to upload and delete calls, and their
     * callbacks use it to find the item again. The order of these lists must therefore match what
     * the adapters show.
     */
    private ArrayList<ResBean> videos = new ArrayList<>();
    private BabyImageAdapter imageAdapter;
    private BabyVideoAdapter videoAdapter;
    /**
     * True while the image tab is shown. Each handler uses it to decide which list, adapter,
     * upload type and delete call applies.
     */
    private boolean imagesMode = true;
    /**
     * These are final with literal values, so they are constants that can serve as case labels in
     * uploadError and uploadSuccess. They are also the type strings sent to the upload presenter.
     */
    private final String imageType = "1";
    private final String videoType = "2";

    /**
     * Request codes given to the gallery, camera and recorder launches and matched in
     * onActivityResult. They must stay distinct constants for the switch there to work.
     */
    private final int requestGallery = 10;
    private final int requestCamera = 11;
    private final int requestVideo = 13;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_photo);
    }

    @Override
    protected void initLoadingViews() {
        imgsTab = (RelativeLayout) findViewById(R.id.btn_imgs);
        imgsFlag = findViewById(R.id.images_flag);
        videosTab = (RelativeLayout) findViewById(R.id.btn_videos);
        videosFlag = findViewById(R.id.video_flag);
        photoGrid = (GridView) findViewById(R.id.gv_baby_photo);
    }

    @Override
    protected void initLoadingData() {
        setTitle("我的相册");
        imgsTab.setOnClickListener(this);
        videosTab.setOnClickListener(this);
        // Requires initLoadingViews to have found the tabs, markers and grid. The presenters,
        // adapters and dialogs created here are the ones every later handler uses.
        mediaPresenter = new BabyDetailPresenter(this, this);
        imageAdapter = new BabyImageAdapter(mContext);
        videoAdapter = new BabyVideoAdapter(mContext);
        photoGrid.setAdapter(imagesMode ? imageAdapter : videoAdapter);
        photoGrid.setOnItemClickListener(this);
        imgsFlag.setVisibility(View.VISIBLE);
        photoSourceDialog = new SimplePhotoChooseDialog(this, photoSourceListener);
        mediaMenuDialog = new ImageActionDialog(this, imageActionListener);
        uploadPresenter = new BabyUploadPresenter(this, this);
        mediaPresenter.loadBabyDetail();
    }

    @Override
    public void retry(String reTryType) {
        // Reloads through the same call as the first load.
        mediaPresenter.loadBabyDetail();
    }

    @Override
    public void getNameAndCardIdSuccess(String babyName, String cardId) {

    }

    @Override
    public void getHeadSuccess(String headpic) {

    }

    /**
     * Rebuilds images from scratch on each load, so local-only items, such as one whose upload
     * failed, are replaced by the server's list. Image review states go through
     * BabySourceState.fromValue, whereas videos use parse.
     */
    @Override
    public void getImageSuccess(List<ImageBean> lifeImageData) {
        //清空适配器数据，重新赋值
        images.clear();
        for (ImageBean bean : lifeImageData) {
            ResBean resBean = new ResBean();
            resBean.setImgid(bean.getImgid());
            resBean.setAffixurll(bean.getAffixurll());
            resBean.setReviewstate(BabySourceState.fromValue(bean.getReviewstate()));
            resBean.setRefusecase(bean.getRefuse_case());
            images.add(resBean);
        }
        imageAdapter.setItems(images);
    }

    @Override
    public void getVideoSuccess(List<VideoBean> lifeVideoData) {
        //清空适配器数据，重新赋值
        videos.clear();
        // The same rebuild as for images, except that imgurl is also copied.
        for (VideoBean bean : lifeVideoData) {
            ResBean resBean = new ResBean();
            resBean.setImgid(bean.getImgid());
            resBean.setImgurl(bean.getImgurl());
            resBean.setAffixurll(bean.getAffixurll());
            resBean.setReviewstate(BabySourceState.parse(bean.getReviewstate()));
            resBean.setRefusecase(bean.getRefuse_case());
            videos.add(resBean);
        }
        videoAdapter.setItems(videos);
    }

    @Override
    public void getCardInfoSuccess(String cardFImgUrl, String cardScImgUrl, String cardZImgUrl) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When inflateView is true for the tapped position, the tap adds a new item. Otherwise, an
        // item whose upload failed is re-uploaded at that index, and any other item opens the look
        // and delete menu.
        if (imagesMode) {
            if (imageAdapter.inflateView(position)) {
                photoSourceDialog.show();
            } else {
                ResBean resBean = (ResBean) imageAdapter.getItems().get(position);
                if (resBean.isUploadError()) {
                    uploadMedia(imageType, imageAdapter.getItems(), position);
                } else {
                    mediaMenuDialog.setData(resBean, position);
                    mediaMenuDialog.setDeleteVisible(true);
                    mediaMenuDialog.show();
                }
            }
        } else {
            // In video mode the add slot records through BabyPhotoPermissions, which asks for the
            // camera and storage first.
            if (videoAdapter.inflateView(position)) {
                BabyPhotoPermissions.checkRecordVideoPermission(this);
            } else {

                ResBean resBean = (ResBean) videoAdapter.getItems().get(position);
                if (resBean.isUploadError()) {
                    uploadMedia(videoType, videoAdapter.getItems(), position);
                } else {
                    mediaMenuDialog.setData(resBean, position);
                    mediaMenuDialog.setDeleteVisible(true);
                    mediaMenuDialog.show();
                }
            }
        }
    }


    /**
     * The permissions listed here must match those on onRational and onNeverAsk. The launcher is
     * built once and reused, and its result arrives in onActivityResult under requestVideo.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void recordVideo() {
        if (videoRecordIntent == null) {
            videoRecordIntent = new QupaiRecordLauncher();
        }
        videoRecordIntent.launchRecordPage(mActivity, requestVideo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_imgs:
                // The switch happens only when the tab actually changes, so a repeated tap does
                // not reload. Each real switch swaps the adapter, the markers and the title, then
                // reloads from the server.
                if (!imagesMode) {
                    imagesMode = true;
                    setTitle("生活照");
                    photoGrid.setAdapter(imageAdapter);
                    imgsFlag.setVisibility(View.VISIBLE);
                    videosFlag.setVisibility(View.GONE);
                    mediaPresenter.loadBabyDetail();
                }
                break;
            case R.id.btn_videos:
                if (imagesMode) {
                    imagesMode = false;
                    setTitle("短视频");
                    photoGrid.setAdapter(videoAdapter);
                    imgsFlag.setVisibility(View.GONE);
                    videosFlag.setVisibility(View.VISIBLE);
                    mediaPresenter.loadBabyDetail();
                }
                break;
        }
    }


    /**
     * Both choices go through BabyPhotoPermissions instead of opening the source directly; cancel
     * does nothing.
     */
    private SimplePhotoChooseDialog.OnSimplePhotoChooseListener photoSourceListener =
            new SimplePhotoChooseDialog.OnSimplePhotoChooseListener() {
                @Override
                public void onGallerySelected() {
                    BabyPhotoPermissions.checkGalleryPermission(BabyPhotoActivity.this);
                }

                @Override
                public void onCameraSelected() {
                    BabyPhotoPermissions.checkCameraPermission(BabyPhotoActivity.this);
                }

                @Override
                public void onCancel() {
                }
            };

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openGallery() {
        // Uses single selection, so the result carries one path under the selector's result key.
        imageSelector().start(mActivity, requestGallery);
    }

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

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCamera() {
        // cameraAction is saved in onSaveInstanceState and restored, because the requestCamera
        // result reads the photo file from this same object.
        if (cameraAction == null) {
            cameraAction = new CameraAction();
        }
        cameraAction.takePhoto(mActivity, requestCamera);
    }

    /**
     * 使用声明
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onRational(PermissionRequest request) {
        // The PermissionRequest is passed on so that the base class can continue or cancel the
        // request after showing the explanation.
        showRationaleForPermissition(request, "相机和读写磁盘");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onNeverAsk() {
        showNeverAskForPermissition("相机和读写磁盘");
    }

    /**
     * 权限申请结果交给BabyPhotoPermissions处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BabyPhotoPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState. The image selector is not
        // saved, because imageSelector rebuilds it when needed.
        outState.putParcelableArrayList("lifeImagePaths", images);
        outState.putParcelableArrayList("lifeVideoPaths", videos);
        outState.putBoolean("isImages", imagesMode);
        outState.putParcelable("cameraAction", cameraAction);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored lists replace the fields. Only video mode needs the views changed, since
        // initLoadingData sets up the image tab; this step needs photoGrid and the markers to have
        // been found already.
        images = savedInstanceState.getParcelableArrayList("lifeImagePaths");
        videos = savedInstanceState.getParcelableArrayList("lifeVideoPaths");
        imagesMode = savedInstanceState.getBoolean("isImages");
        cameraAction = savedInstanceState.getParcelable("cameraAction");
        if (!imagesMode) {
            setTitle("短视频");
            photoGrid.setAdapter(videoAdapter);
            imgsFlag.setVisibility(View.GONE);
            videosFlag.setVisibility(View.VISIBLE);
        }
    }

    private void uploadMedia(String uploadType, List<ResBean> datas, int pos) {
        // Uploads the file at datas.get(pos).getAffixurll(). The same pos comes back in
        // uploadError or uploadSuccess to locate the item.
        uploadPresenter.startUpload(uploadType, datas.get(pos).getAffixurll(), pos);
    }

    /**
     * 上传失败
     */
    @Override
    public void uploadError(String uploadType, int pos) {
        // The index check drops callbacks for positions that no longer exist, for example after a
        // reload shortened the list. Marking the item as failed lets a later tap retry it through
        // onItemClick.
        switch (uploadType) {
            case imageType:
                if (!EmptyUtils.isEmptyList(images) && images.size() > pos) {
                    images.get(pos).setUploadError(true);
                    imageAdapter.setItems(images);
                }
                break;
            case videoType:
                if (!EmptyUtils.isEmptyList(videos) && videos.size() > pos) {
                    videos.get(pos).setUploadError(true);
                    videoAdapter.setItems(videos);
                }
                break;
        }
    }

    /**
     * 上传成功
     */
    @Override
    public void uploadSuccess(String uploadType, ResBean entity, int pos) {
        // Copies the server's id, url, review state and refuse reason into the existing item in
        // place, so its position does not change. Videos also take imgurl.
        switch (uploadType) {
            case imageType:
                if (!EmptyUtils.isEmptyList(images) && images.size() > pos) {
                    ResBean resBean = images.get(pos);
                    resBean.setUploadError(false);
                    resBean.setAffixurll(entity.getAffixurll());
                    resBean.setImgid(entity.getImgid());
                    resBean.setReviewstate(entity.getReviewstate());
                    resBean.setRefusecase(entity.getRefusecase());
                    imageAdapter.setItems(images);
                }
                break;
            case videoType:
                if (!EmptyUtils.isEmptyList(videos) && videos.size() > pos) {
                    ResBean resBean = videos.get(pos);
                    resBean.setUploadError(false);
                    resBean.setAffixurll(entity.getAffixurll());
                    resBean.setImgid(entity.getImgid());
                    resBean.setReviewstate(entity.getReviewstate());
                    resBean.setRefusecase(entity.getRefusecase());
                    resBean.setImgurl(entity.getImgurl());
                    videoAdapter.setItems(videos);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK are handled, so a cancelled picker or recorder adds
        // nothing.
        if (resultCode == RESULT_OK) {
            ResBean resBean = new ResBean();
            switch (requestCode) {
                // The new item is appended and uploaded at index size-1. With three images already
                // listed, it lands at index 3, and the upload callback then updates images.get(3).
                case requestGallery:
                    if (null != data) {
                        String imagePath = data.getStringExtra(imageSelector().getResultExtraKey());
                        FileCopyUtils.copy(new File(imagePath), new File(imagePath), null, false);
                        ResBean pickedBean = new ResBean();
                        pickedBean.setAffixurll(imagePath);
                        images.add(pickedBean);
                        imageAdapter.setItems(images);
                        uploadMedia(imageType, images, images.size() - 1);
                    }
                    break;
                // Reads the photo path from the same cameraAction that started the capture, which
                // is why that object is kept across recreation.
                case requestCamera:
                    String photoPath = cameraAction.getPhotoFile().getPath();
                    FileCopyUtils.copy(new File(photoPath), new File(photoPath), null, false);
                    ResBean photoBean = new ResBean();
                    photoBean.setAffixurll(photoPath);
                    images.add(photoBean);
                    imageAdapter.setItems(images);
                    uploadMedia(imageType, images, images.size() - 1);
                    break;
                case requestVideo:
                    // EditorResult reads the recorded file from the returned intent. Only its path
                    // is stored in the new item before upload, and the recorder's draft is deleted
                    // after the upload has been started.
                    EditorResult result = new EditorResult(data);
                    String video = result.getPath();
                    String thumb = result.getThumbnail();
                    long duration = result.getDuration(); //视频时长
                    resBean.setAffixurll(result.getPath());
                    videos.add(resBean);
                    videoAdapter.setItems(videos);
                    uploadMedia(videoType, videos, videos.size() - 1);
                    QupaiDraftManager draftManager = new QupaiDraftManager();
                    draftManager.deleteDraft(data);
                    break;
            }
        }
    }

    /**
     * Built on the first delete and reused; its results come back through imageDeleteSuccess.
     */
    private ImageDeletePresenter imageHelper;
    /**
     * 图片/视频的查看与删除
     */
    private ImageActionDialog.ImageActionListener imageActionListener = new ImageActionDialog.ImageActionListener() {

        private PhotoBrowserIntent browserIntent;

        @Override
        public void onLook(ResBean resBean, int pos) {
            // Images open the browser with every image's path, starting at pos. A video's url is
            // handed to any app that can view video/mp4.
            if (imagesMode) {
                if (browserIntent == null) {
                    browserIntent = new PhotoBrowserIntent();
                }
                ArrayList<String> photos = new ArrayList<>();
                for (ResBean bean : images) {
                    photos.add(bean.getAffixurll());
                }
                browserIntent.setPhotoPaths(photos, pos);
                browserIntent.launch(getApplicationContext());
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(((ResBean) videoAdapter.getItems().get(pos)).getAffixurll());
                intent.setDataAndType(uri, "video/mp4");
                startActivity(intent);
            }
        }

        @Override
        public void onDelete(ResBean resBean, int pos) {
            if (imageHelper == null) {
                imageHelper = new ImageDeletePresenter(BabyPhotoActivity.this, BabyPhotoActivity.this);
            }
            // The current tab decides which delete call is made, and each call carries the server
            // id and the list position.
            if (imagesMode) {
                imageHelper.deleteImage(resBean.getImgid(), pos);
            } else {
                imageHelper.deleteVideo(resBean.getImgid(), pos);
            }

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void imageDeleteSuccess(int position, int pos) {
        Logger.logError("type", "type:" + position);
        Logger.logError("position", "position:" + pos);
        // The first argument is the media type (1 means images, 2 means videos), and pos is the
        // list index. An index that is out of range is ignored.
        switch (position) {
            case 1:
                if (!EmptyUtils.isEmptyList(images) && images.size() > pos) {
                    // remove(int) takes an index, so later items move up by one: removing 1 from
                    // [a, b, c] leaves [a, c], with c now at index 1.
                    images.remove(pos);
                }
                // The adapter is told to refresh even when the index check removed nothing.
                imageAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (!EmptyUtils.isEmptyList(videos) && videos.size() > pos) {
                    videos.remove(pos);
                }
                videoAdapter.notifyDataSetChanged();
                break;
        }

    }
}
