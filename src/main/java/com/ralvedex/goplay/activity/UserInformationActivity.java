/*
 * Shows and edits the user's profile, starting from LoginManager's stored login state. A title-bar
 * button toggles isEditing: the first tap enables the nickname, phone and signature fields and
 * unlocks the gender, birthday and avatar choosers. The next tap sends the edited values through
 * UserInfoHelper and returns to view mode. Gender and birthday picks are kept in loginState.gender
 * and birthday, which saveInfo reads. After a successful avatar upload or profile save, the new
 * values are written back to LoginManager.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.UserInfoHelper;
import com.ralvedex.goplay.bean.LoginStateBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.ModifyPersonInfoRequestEntity;
import com.ralvedex.goplay.bean.response.UploadHeadPhotoResponseEntity;
import com.ralvedex.goplay.common.LoginManager;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.dialog.BirthdayPickerDialog;
import com.ralvedex.goplay.dialog.GenderChooseDialog;
import com.ralvedex.goplay.dialog.SimplePhotoChooseDialog;
import com.ralvedex.goplay.utils2.CircleCropTransformation;
import com.ralvedex.goplay.utils.PicSelectUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.io.File;

/**
 * 我的资料Activity
 */
public class UserInformationActivity extends BaseActivity {

    // 头像
    private ImageView headImage;
    // 昵 称
    private NoExpressionEditText nicknameEdit;
    private RelativeLayout genderLayout;
    private NoExpressionEditText telephoneEdit;
    private RelativeLayout birthdayLayout;
    private TextView genderText;
    private NoExpressionEditText signEdit;
    private TextView rightText;
    private UserInfoHelper infoHelper;
    /**
     * Starts as the stored birthday and is replaced by picker selections; saveInfo sends it.
     */
    String birthday;
    LoginStateBean loginState;
    /**
     * False at start, so the page opens in view mode; it gates the three text fields and the
     * gender, birthday and avatar taps.
     */
    boolean isEditing;
    SimplePhotoChooseDialog avatarDialog;
    TextView birthdayText;
    GenderChooseDialog genderDialog;
    /**
     * Receives the forwarded activity results; a picked file arrives through result().
     */
    PicSelectUtils picSelectUtils;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_information);
    }

    @Override
    protected void findViews() {
        headImage = (ImageView) findViewById(R.id.iv_head);
        rightText = (TextView) findViewById(R.id.tv_title_right_text);
        nicknameEdit = (NoExpressionEditText) findViewById(R.id
                .et_nickname);
        genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
        telephoneEdit = (NoExpressionEditText) findViewById(R.id.et_telphone);
        genderText = (TextView) findViewById(R.id.tv_gender);
        birthdayLayout = (RelativeLayout) findViewById(R.id
                .rl_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        signEdit = (NoExpressionEditText) findViewById(R.id.et_sign);
    }

    @Override
    protected void initData() {
        // initViews reads loginState, so it depends on this method having run first.
        infoHelper = new UserInfoHelper(activity, this);
        loginState = LoginManager.getLoginState(context);

        picSelectUtils = new PicSelectUtils(activity, this);
        avatarDialog = new SimplePhotoChooseDialog(activity, avatarSelectCallback);
        genderDialog = new GenderChooseDialog(activity, genderSelectCallback);
    }

    @Override
    protected void setListeners() {
        rightText.setOnClickListener(clickListener);
        headImage.setOnClickListener(clickListener);
        genderLayout.setOnClickListener(clickListener);
        birthdayLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        rightText.setVisibility(View.VISIBLE);
        // The plain image set here is then replaced by the circle-cropped Glide load below.
        headImage.setImageURI(Uri.parse(loginState.headurl));
        nicknameEdit.setText(loginState.usernick);
        telephoneEdit.setText(loginState.telephone);
        birthday = loginState.birthday;
        birthdayText.setText(birthday);
        signEdit.setText(loginState.describe);

        showGender(loginState.gender);
        com.bumptech.glide.Glide
                .with(context)
                .load(Uri.parse(loginState.headurl))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(headImage);

        // isEditing is still false here, so the fields start disabled.
        showViewMode();
    }

    /**
     * "1" and "2" map to two labels and any other non-empty value to a third; null or empty leaves
     * the previous text unchanged.
     */
    private void showGender(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                genderText.setText("男");
            } else if (gender.equals("2")) {
                genderText.setText("女");
            } else {
                genderText.setText("保密");
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Created on the first birthday tap and kept in this listener for later taps.
        private BirthdayPickerDialog birthdayDialog;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title_right_text:
                    // The flip happens first, so when leaving edit mode isEditing is already false
                    // and showViewMode disables the fields after saveInfo has read them.
                    isEditing = !isEditing;
                    if (isEditing)
                        showEditMode();
                    else {
                        saveInfo();
                        showViewMode();
                    }

                    break;
                // In edit mode a tap asks for the camera permission and hands the outcome to
                // CameraPermissionCallback; in view mode it is ignored.
                case R.id.iv_head:
                    // 换头像
                    if (isEditing)
                        com.anthonycr.grant.PermissionsManager
                                .getInstance()
                                .requestPermissionsIfNecessaryForResult(activity, new String[]{"android.permission.CAMERA"},
                                        new CameraPermissionCallback(UserInformationActivity.this));

                    break;
                case R.id.rl_gender:
                    // 选择性别
                    if (isEditing)
                        genderDialog.show();
                    break;
                case R.id.rl_birthday:
                    if (isEditing) {
                        if (birthdayDialog == null) {
                            birthdayDialog = new BirthdayPickerDialog(
                                    activity);
                            birthdayDialog
                                    .setOnBirthdaySelectedListener(UserInformationActivity.this.birthdaySelectCallback);
                        }
                        birthdayDialog.show();

                    }
                    break;
            }
        }
    };

    BirthdayPickerDialog.OnBirthdaySelectedListener birthdaySelectCallback = new
            BirthdayPickerDialog.OnBirthdaySelectedListener() {
        @Override
        public void onDateSelected(int y, int m, int d) {
            // Month and day are zero-padded to two digits, so 1990, 3, 7 becomes "1990-03-07"; the
            // values are used exactly as the dialog passes them.
            select(String.format("%d-%02d-%02d", y, m, d));
        }

        private void select(String birthday) {
            // Writes the activity field rather than the parameter, so the next saveInfo sends the
            // new value.
            UserInformationActivity.this.birthday = birthday;
            birthdayText.setText(birthday);
        }
    };

    private SimplePhotoChooseDialog.OnSimplePhotoChooseListener avatarSelectCallback = new SimplePhotoChooseDialog
            .OnSimplePhotoChooseListener() {
        // The results of these picks reach picSelectUtils through onActivityResult below.
        @Override
        public void onGallerySelected() {
            picSelectUtils.selectFromAlbum(true);
        }

        @Override
        public void onCameraSelected() {
            picSelectUtils.takePhoto(true);
        }

        @Override
        public void onCancel() {
        }
    };

    private GenderChooseDialog.OnGenderSelectedListener genderSelectCallback = new
            GenderChooseDialog.OnGenderSelectedListener() {
        @Override
        public void onBoySelected() {
            select("1");
        }

        @Override
        public void onGirlSelected() {
            select("2");
        }

        @Override
        public void onCancel() {
            genderDialog.dismiss();
        }

        // GenderChooseDialog leaves closing to its listener.
        private void select(String gender) {
            genderDialog.dismiss();
            // The new gender goes into loginState at once but is sent only by the next saveInfo,
            // and stored by LoginManager only after a successful save.
            loginState.gender = gender;
            showGender(gender);
        }
    };

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity t) {
        super.taskSuccessEntity(url, t);
        switch (url) {
            case "http://mapi.nightlife.example/api5/Home/Member/headimg":
                // On success the avatar is reloaded circle-cropped from the returned URL and that
                // URL is saved; on failure the server's resdes is shown.
                if (t.isSuccess()) {
                    ToastUtils.showToast("头像上传成功!");
                    com.bumptech.glide.Glide.with(activity)
                            .load(Uri.parse(((UploadHeadPhotoResponseEntity) t)
                                    .getHeadurl()))
                            .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(context)})
                            .into(headImage);
                    //刷新登录状态
                    LoginManager.saveHeadUrl(context,
                            ((UploadHeadPhotoResponseEntity) t)
                                    .getHeadurl());
                    App.setAlreadyGetMyInfo(false);
                } else {
                    ToastUtils.showToast(t.getResdes());
                }
                break;
            case "http://mapi.nightlife.example/api5/Home/Member/editperson":
                // The stored values come from modifyRequest, that is, what was sent, not from the
                // response; resdes is toasted whether or not the save succeeded.
                if (t.isSuccess()) {
                    // Success
                    LoginManager.saveBirthday(context,
                            modifyRequest.birthday);
                    LoginManager.saveDescribe(context,
                            modifyRequest.describe);
                    LoginManager.saveGender(context,
                            modifyRequest.sex);
                    LoginManager
                            .saveTelephone(context,
                                    modifyRequest.telephone);
                    LoginManager.saveNickname(context,
                            modifyRequest.nickname);
                    App.setAlreadyGetMyInfo(false);
                }
                ToastUtils.showToast(t.getResdes());
                break;
        }

    }

    @Override
    public void result(Object o, int requestCode) {
        switch (requestCode) {
            // Only request code 5003 is handled, casting o to a File and uploading it as the new
            // head image; other codes are ignored.
            case 5003:
                File file = (File) o;
                infoHelper.uploadHeadImage(file);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to picSelectUtils, which is how album and camera picks
        // come back.
        picSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission manager's pending action gets the user's answer.
        com.anthonycr.grant.PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Created on the first save and reused; the success handler reads its fields, so they must
     * still hold the last values sent.
     */
    private ModifyPersonInfoRequestEntity modifyRequest;

    final void showEditMode() {
        tv_title.setText("编辑资料");
        rightText.setText("保存");
        setEditable();
    }

    /**
     * Telephone and signature are trimmed, while the nickname is sent as typed; sex comes from
     * loginState.gender.
     */
    protected void saveInfo() {
        if (modifyRequest == null)
            modifyRequest = new ModifyPersonInfoRequestEntity();
        modifyRequest.birthday = birthday;
        modifyRequest.telephone = telephoneEdit.getText().toString().trim();
        modifyRequest.sex = loginState.gender;
        modifyRequest.nickname = nicknameEdit.getText().toString();
        modifyRequest.describe = signEdit.getText().toString().trim();

        infoHelper.modifyPersonInfo(modifyRequest);
    }

    protected void showViewMode() {
        tv_title.setText("我的资料");
        rightText.setText("编辑");
        setEditable();
    }

    /**
     * Only the three text fields are toggled here; the gender, birthday and avatar rows stay
     * clickable, but their handlers check isEditing.
     */
    private void setEditable() {
        nicknameEdit.setEnabled(isEditing);
        telephoneEdit.setEnabled(isEditing);
        signEdit.setEnabled(isEditing);
    }

    @Override
    protected void retry(String url, Object params) {

    }

    @Override
    protected void titleClick() {

    }

}
