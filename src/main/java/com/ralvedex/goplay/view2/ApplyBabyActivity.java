/*
 * Runs the application form as a chain of presenter callbacks. The status request decides whether
 * the form shows at all. Each image slot goes through a source dialog, a permission check and an
 * activity result, and is then uploaded on its own. Submitting starts the auth request, then the
 * ID details, then the image submission, each from the previous step's success callback. Uploaded
 * URLs live in imageUrls and the slot being filled in pickingType; both, with the camera helper,
 * are saved in the instance state, so a result that arrives after recreation still reaches the
 * right slot.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.duanqu.qupai.android.app.QupaiDraftManager;
import com.duanqu.qupai.editor.EditorResult;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.others.ApplayBabySubmitOverEvent;
import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.bean2.response.ResBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.customer.photo.common.SelectMode;
import com.ralvedex.goplay.customer.photo.intent.MultiImageSelectorIntent;
import com.ralvedex.goplay.dialog.SimplePhotoChooseDialog;
import com.ralvedex.goplay.enums.ValidateCodeType;
import com.ralvedex.goplay.intent2.CameraAction;
import com.ralvedex.goplay.intent2.QupaiRecordLauncher;
import com.ralvedex.goplay.mvp.view.ApplyBabyStatusView;
import com.ralvedex.goplay.mvp.view.AuthView;
import com.ralvedex.goplay.mvp.view.BabyIdInfoView;
import com.ralvedex.goplay.mvp.view.BabyImageSubmitView;
import com.ralvedex.goplay.mvp.view.IdentityImgView;
import com.ralvedex.goplay.mvp.view.UploadView;
import com.ralvedex.goplay.mvp.view.ValidateCodeView;
import com.ralvedex.goplay.presenter3.ApplyBabyImagePresenter;
import com.ralvedex.goplay.presenter3.ApplyBabyStatusPresenter;
import com.ralvedex.goplay.presenter3.AuthPresenter;
import com.ralvedex.goplay.presenter3.BabyIdInfoPresenter;
import com.ralvedex.goplay.presenter3.BabyUploadPresenter;
import com.ralvedex.goplay.presenter3.IdentityImgPresenter;
import com.ralvedex.goplay.presenter3.SendValidatePresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

/**
 * 申请成为伴伴: phone check, real name and ID number, ID card photos, head photo, an optional
 * short video, and the agreement. Submitting checks the phone, then sends the ID details, then closes
 * the application; each step starts when the previous one succeeds.
 */
public class ApplyBabyActivity extends BaseLoadingActivity implements View.OnClickListener, ApplyBabyStatusView,
        ValidateCodeView, AuthView, BabyIdInfoView, IdentityImgView, UploadView, BabyImageSubmitView {

    /**
     * Image types of IdentityImgPresenter: 1 head, 2 ID front, 3 ID back, 4 ID held in hand.
     */
    private static final int TYPE_HEAD = 1;
    /**
     * The same numbers index imageUrls and choose the image view in getImageView.
     */
    private static final int TYPE_FRONT = 2;
    private static final int TYPE_BACK = 3;
    private static final int TYPE_HAND = 4;
    /**
     * BabyUploadPresenter's name for a video.
     */
    private static final String VIDEO_TYPE = "2";

    /**
     * Request codes, used as case labels in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 10;
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_VIDEO = 13;

    /**
     * Application states of Baby/applystatus: 0 under review, 1 accepted, 2 refused, -1 none.
     */
    private static final int STATUS_REVIEWING = 0;
    private static final int STATUS_ACCEPTED = 1;
    /**
     * Any status other than 0 and 1, refused or otherwise, falls to the default branch of
     * getApplyBabyStatusSuccess and shows the form.
     */
    private static final int STATUS_REFUSED = 2;

    /**
     * Holds the whole form; it stays hidden until the status answer allows applying.
     */
    private LinearLayout applyLayout;
    private TextView refusedText;
    private NoExpressionEditText phoneEdit, codeEdit, nameEdit, cardNoEdit;
    private Button sendCodeButton, submitButton;
    private ImageView frontImage, backImage, handImage, headImage, videoImage;
    private CheckBox agreementCheck;
    /**
     * Built once in initLoadingData, started again on each successful code send, and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each presenter gets this activity twice in its constructor; its results come back through
     * the view interface methods this class implements.
     */
    private ApplyBabyStatusPresenter statusPresenter;
    private SendValidatePresenter sendCodePresenter;
    private AuthPresenter authPresenter;
    private BabyIdInfoPresenter idInfoPresenter;
    private IdentityImgPresenter identityImgPresenter;
    private BabyUploadPresenter videoUploadPresenter;
    private ApplyBabyImagePresenter submitPresenter;

    /**
     * One dialog serves all four image slots; pickingType tells which slot a chosen photo belongs
     * to.
     */
    private SimplePhotoChooseDialog photoSourceDialog;
    private MultiImageSelectorIntent imageSelectorIntent;
    /**
     * Holds the file the camera writes to; it is saved with the instance state so the photo path
     * survives a recreation while the camera is in front.
     */
    private CameraAction cameraAction;
    private QupaiRecordLauncher videoRecordLauncher;

    /**
     * The image slot being filled; kept across a recreation while the camera is open.
     */
    private int pickingType;
    /**
     * Uploaded image URLs by type (index 1 to 4).
     */
    private String[] imageUrls = new String[5];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_baby);
    }

    @Override
    protected void initLoadingViews() {
        applyLayout = (LinearLayout) findViewById(R.id.ll_apply);
        refusedText = (TextView) findViewById(R.id.tv_refused);
        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
        codeEdit = (NoExpressionEditText) findViewById(R.id.et_validate);
        sendCodeButton = (Button) findViewById(R.id.btn_send_validate);
        nameEdit = (NoExpressionEditText) findViewById(R.id.et_name);
        cardNoEdit = (NoExpressionEditText) findViewById(R.id.et_card_no);
        frontImage = (ImageView) findViewById(R.id.iv_id_front);
        backImage = (ImageView) findViewById(R.id.iv_id_back);
        handImage = (ImageView) findViewById(R.id.iv_id_hand);
        headImage = (ImageView) findViewById(R.id.iv_head);
        videoImage = (ImageView) findViewById(R.id.iv_video);
        agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initLoadingData() {
        setTitle("申请成为伴伴");
        statusPresenter = new ApplyBabyStatusPresenter(this, this);
        sendCodePresenter = new SendValidatePresenter(this, this);
        authPresenter = new AuthPresenter(this, this);
        idInfoPresenter = new BabyIdInfoPresenter(this, this);
        identityImgPresenter = new IdentityImgPresenter(this, this);
        videoUploadPresenter = new BabyUploadPresenter(this, this);
        submitPresenter = new ApplyBabyImagePresenter(this, this);
        photoSourceDialog = new SimplePhotoChooseDialog(this, photoSourceListener);

        sendCodeButton.setOnClickListener(this);
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        handImage.setOnClickListener(this);
        headImage.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_video)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_agreement)).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Runs 60 seconds in 1-second ticks. Each tick keeps the button disabled and shows the
        // whole seconds left, so 45000 ms left shows 45秒后可重发. onFinish enables the button again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
            }
        };

        // A pending or accepted application closes the screen without the form ever showing.
        applyLayout.setVisibility(View.GONE);
        statusPresenter.loadApplyBabyStatus();
    }

    @Override
    public void retry(String retryEvent) {
        // Repeats the status request, the only request started in initLoadingData.
        statusPresenter.onRetry();
    }

    /**
     * A pending or accepted application closes the screen; otherwise the form shows, with a note
     * after a refusal.
     */
    @Override
    public void getApplyBabyStatusSuccess(int status) {
        switch (status) {
            case STATUS_REVIEWING:
                ToastUtils.showLongToast("您的申请正在审核中");
                finish();
                break;
            case STATUS_ACCEPTED:
                ToastUtils.showLongToast("您已经是伴伴了");
                finish();
                break;
            default:
                // Both the refused state and any unexpected value reach this branch; only the
                // refused state shows the note.
                refusedText.setVisibility(status == STATUS_REFUSED ? View.VISIBLE : View.GONE);
                applyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_validate:
                // The countdown starts only in sendValidateSuccess, so a send that fails leaves
                // the button usable.
                sendCodePresenter.sendValidateCode(true);
                break;
            case R.id.iv_id_front:
                pickImage(TYPE_FRONT);
                break;
            case R.id.iv_id_back:
                pickImage(TYPE_BACK);
                break;
            case R.id.iv_id_hand:
                pickImage(TYPE_HAND);
                break;
            case R.id.iv_head:
                pickImage(TYPE_HEAD);
                break;
            case R.id.rl_video:
                // The video slot skips the photo source dialog and goes straight to the
                // record-video permission check.
                ApplyBabyPermissions.checkRecordVideoPermission(this);
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(getApplicationContext(), BabyAgreementActivity.class));
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /****************************************** 手机验证 ******************************************/

    @Override
    public String getTelphone() {
        // Trimmed so that spaces around the number are not sent.
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public ValidateCodeType getValidateCodeType() {
        return ValidateCodeType.IDENTITY_VALIDATE;
    }

    @Override
    public void sendValidateSuccess() {
        // Started only after a send succeeded.
        countDownTimer.start();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    /****************************************** 提交 ******************************************/

    /**
     * Everything is checked here first; the requests then run one after another.
     */
    private void submit() {
        // The checks run in a fixed order and stop at the first gap, so each tap shows one toast.
        // For example, an empty name together with a missing head photo reports only the name.
        if (EmptyUtils.isEmptyString(getName())) {
            ToastUtils.showLongToast("请输入真实姓名");
        } else if (EmptyUtils.isEmptyString(getCardNo())) {
            ToastUtils.showLongToast("请输入身份证号码");
        } else if (EmptyUtils.isEmptyString(imageUrls[TYPE_FRONT]) || EmptyUtils.isEmptyString(imageUrls[TYPE_BACK])
                || EmptyUtils.isEmptyString(imageUrls[TYPE_HAND])) {
            ToastUtils.showLongToast("请上传身份证照片");
        } else if (EmptyUtils.isEmptyString(imageUrls[TYPE_HEAD])) {
            ToastUtils.showLongToast("请上传头像");
        } else if (!agreementCheck.isChecked()) {
            ToastUtils.showLongToast("请阅读并同意伴伴认证协议");
        } else {
            // Phone and code are checked by the presenter.
            authPresenter.submitAuth();
        }
    }

    @Override
    public void authSuccess() {
        // Only this success callback moves the chain on to the ID details.
        idInfoPresenter.submitBabyIdInfo();
    }

    @Override
    public String getName() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getCardNo() {
        return cardNoEdit.getText().toString().trim();
    }

    @Override
    public void babyIdInfoSubmitSuccess() {
        // Third step, started only once the ID details were accepted.
        submitPresenter.submitApplyBabyImage();
    }

    /**
     * The application is in; the Mine tab hears of it and the form closes.
     */
    @Override
    public void applyBabyImageSubmitSuccess() {
        ToastUtils.showLongToast("提交成功,请等待审核");
        ApplayBabySubmitOverEvent event = new ApplayBabySubmitOverEvent();
        event.setBaby(false);
        EventBus.getDefault().post(event);
        finish();
    }

    /****************************************** 图片 ******************************************/

    private void pickImage(int type) {
        // Remembered because the chosen photo comes back later, in onActivityResult, which needs
        // to know the slot.
        pickingType = type;
        photoSourceDialog.show();
    }

    private SimplePhotoChooseDialog.OnSimplePhotoChooseListener photoSourceListener =
            new SimplePhotoChooseDialog.OnSimplePhotoChooseListener() {
                @Override
                public void onGallerySelected() {
                    // Starts the gallery permission check rather than opening the gallery
                    // directly.
                    ApplyBabyPermissions.checkGalleryPermission(ApplyBabyActivity.this);
                }

                @Override
                public void onCameraSelected() {
                    ApplyBabyPermissions.checkCameraPermission(ApplyBabyActivity.this);
                }

                @Override
                public void onCancel() {
                }
            };

    /**
     * The selector is built on first use, also when the screen was recreated while it was open.
     */
    private MultiImageSelectorIntent imageSelector() {
        if (imageSelectorIntent == null) {
            imageSelectorIntent = new MultiImageSelectorIntent();
            // SINGLE mode means one path comes back, read as one string extra in onActivityResult.
            imageSelectorIntent.setSelectMode(SelectMode.SINGLE);
        }
        return imageSelectorIntent;
    }

    /**
     * Package-private rather than private, so ApplyBabyPermissions in this package can reach it.
     */
    void openGallery() {
        imageSelector().start(mActivity, REQUEST_GALLERY);
    }

    void openCamera() {
        // An instance restored from the saved state is reused, so its photo file is the one
        // onActivityResult reads.
        if (cameraAction == null) {
            cameraAction = new CameraAction();
        }
        cameraAction.takePhoto(mActivity, REQUEST_CAMERA);
    }

    void recordVideo() {
        if (videoRecordLauncher == null) {
            videoRecordLauncher = new QupaiRecordLauncher();
        }
        videoRecordLauncher.launchRecordPage(mActivity, REQUEST_VIDEO);
    }

    void onRational(PermissionRequest request) {
        // The PermissionsDispatcher request is passed on so the rationale dialog can go ahead with
        // it or cancel it.
        showRationaleForPermissition(request, "相机和读写磁盘");
    }

    void onNeverAsk() {
        showNeverAskForPermissition("相机和读写磁盘");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to ApplyBabyPermissions, which started the requests.
        ApplyBabyPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The slot being filled and the camera helper with its file let a photo taken while this
        // activity was destroyed still reach its slot.
        outState.putParcelable("cameraAction", cameraAction);
        outState.putInt("pickingType", pickingType);
        outState.putStringArray("imageUrls", imageUrls);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraAction = savedInstanceState.getParcelable("cameraAction");
        pickingType = savedInstanceState.getInt("pickingType");
        // The uploaded URLs come back too, so a recreated screen still passes the submit checks
        // without uploading again.
        imageUrls = savedInstanceState.getStringArray("imageUrls");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or recorder leaves every slot as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (data != null) {
                    // imageSelector() builds the selector again if this instance was recreated,
                    // because the result key comes from it.
                    uploadImage(pickingType, data.getStringExtra(imageSelector().getResultExtraKey()));
                }
                break;
            case REQUEST_CAMERA:
                // cameraAction is restored in onRestoreInstanceState if the activity was recreated
                // meanwhile; without it or its file, nothing is uploaded.
                if (cameraAction != null && cameraAction.getPhotoFile() != null) {
                    uploadImage(pickingType, cameraAction.getPhotoFile().getPath());
                }
                break;
            case REQUEST_VIDEO:
                EditorResult result = new EditorResult(data);
                // The video goes up through the separate upload presenter with type "2" and
                // position 0; its answer arrives in uploadSuccess.
                videoUploadPresenter.startUpload(VIDEO_TYPE, result.getPath(), 0);
                // The recorder's draft is not needed once the file is handed over.
                new QupaiDraftManager().deleteDraft(data);
                break;
            default:
                break;
        }
    }

    /**
     * Each image goes up on its own, in the slot of its type.
     */
    private void uploadImage(int type, String path) {
        // An empty path, such as a gallery result without the extra, uploads nothing.
        if (EmptyUtils.isEmptyString(path)) {
            return;
        }
        // The path goes in the argument for its type and the others stay empty. For example,
        // TYPE_BACK (3) passes ("", path, "", "") after the type, while the head photo takes the
        // last position.
        switch (type) {
            case TYPE_HEAD:
                identityImgPresenter.uploadIdentityImg(TYPE_HEAD, "", "", "", path);
                break;
            case TYPE_FRONT:
                identityImgPresenter.uploadIdentityImg(TYPE_FRONT, path, "", "", "");
                break;
            case TYPE_BACK:
                identityImgPresenter.uploadIdentityImg(TYPE_BACK, "", path, "", "");
                break;
            case TYPE_HAND:
                identityImgPresenter.uploadIdentityImg(TYPE_HAND, "", "", path, "");
                break;
            default:
                break;
        }
    }

    private ImageView getImageView(int type) {
        switch (type) {
            case TYPE_HEAD:
                return headImage;
            case TYPE_FRONT:
                return frontImage;
            case TYPE_BACK:
                return backImage;
            case TYPE_HAND:
                return handImage;
            default:
                return null;
        }
    }

    @Override
    public void addIdentityImgSuccess(int type, AddIdentityImgResponse data) {
        // An unknown type gives no view, which also keeps the imageUrls write inside 1 to 4. For
        // example, type 2 stores the URL in imageUrls[2] and shows it in frontImage.
        ImageView imageView = getImageView(type);
        if (imageView != null) {
            imageUrls[type] = data.getImgurl();
            Glide.with(this).load(data.getImgurl()).into(imageView);
        }
    }

    /**
     * The slot stays empty, so the submit check asks for the image again.
     */
    @Override
    public void addIdentityImgError(int type) {
        // The bounds check keeps a type outside 1 to 4 from throwing.
        if (type > 0 && type < imageUrls.length) {
            imageUrls[type] = null;
        }
    }

    @Override
    public void uploadSuccess(String key, ResBean resBean, int position) {
        // The image URL from the upload response is shown on the video slot; this screen keeps
        // neither the video path nor that URL.
        Glide.with(this).load(resBean.getImgurl()).into(videoImage);
    }

    @Override
    public void uploadError(String errorMsg, int position) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
