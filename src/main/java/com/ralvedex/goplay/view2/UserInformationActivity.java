/*
 * Shows the user's profile and routes each edit to the right place. The profile bean handed to
 * notifyDataSetChanged is kept in personInfo, and the setters draw the rows. Tapping a row opens a
 * ChangeHeadIntent or ChangeUserInfoIntent screen, whose result comes back through
 * onActivityResult, or opens the birthday picker, which saves through ModifyUserInfoPresenter.
 * That presenter reads the unchanged fields from personInfo and the new birthday from
 * pickedBirthday. Every accepted change goes through showChanged, which redraws all rows, stores
 * the bean and posts it on EventBus.
 */
package com.ralvedex.goplay.view2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.dialog.BirthdayPickerDialog;
import com.ralvedex.goplay.intent2.ChangeHeadIntent;
import com.ralvedex.goplay.intent2.ChangeUserInfoIntent;
import com.ralvedex.goplay.mvp.view.ModifyInfoView;
import com.ralvedex.goplay.mvp.view.PersonInfoView;
import com.ralvedex.goplay.presenter3.ModifyUserInfoPresenter;
import com.ralvedex.goplay.presenter3.PersonInfoPresenter;
import com.ralvedex.goplay.utils2.CircleCropTransformation;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 个人信息: head, nickname, gender, phone, birthday and signature. Text fields and gender are
 * edited on their own screens, the head on ChangeHeadImageActivity, the birthday in a picker.
 * Every change is posted as the updated PersoninforBean.
 */
public class UserInformationActivity extends BaseLoadingActivity implements View.OnClickListener,
        PersonInfoView, ModifyInfoView {

    /**
     * Request code for the head screen. onActivityResult never checks the request code, so any
     * RESULT_OK result carrying a "data" bean is handled the same way.
     */
    private static final int REQUEST_HEAD = 100;

    private ImageView headImage;
    private TextView nameText, genderText, telText, birthdayText, signatureText;

    private PersonInfoPresenter personPresenter;
    private ModifyUserInfoPresenter modifyPresenter;
    private BirthdayPickerDialog birthdayDialog;

    /**
     * The loaded profile; the editing screens get it and send back a changed copy.
     */
    private PersoninforBean personInfo;
    /**
     * The birthday picked but not yet saved.
     */
    private String pickedBirthday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content runs initLoadingViews and then initLoadingData, so the views exist
        // before the profile load starts.
        setContentView(R.layout.activity_user_information);
    }

    @Override
    protected void initLoadingViews() {
        headImage = (ImageView) findViewById(R.id.iv_head);
        nameText = (TextView) findViewById(R.id.tv_nick_name);
        genderText = (TextView) findViewById(R.id.tv_gender);
        telText = (TextView) findViewById(R.id.tv_tel);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        ((RelativeLayout) findViewById(R.id.rl_head)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_nick_name)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_gender)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_tel)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_birthday)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_signature)).setOnClickListener(this);
    }

    @Override
    protected void initLoadingData() {
        setTitle("个人信息");
        personPresenter = new PersonInfoPresenter(this, this);
        modifyPresenter = new ModifyUserInfoPresenter(this, this);
        // The loaded profile comes back through the setters and notifyDataSetChanged. Until then
        // personInfo stays null and row taps are ignored.
        personPresenter.loadPersonInfo();
    }

    @Override
    public void retry(String retryEvent) {
        // The tag is ignored, because the only retryable request here is the profile load.
        personPresenter.onRetry();
    }

    @Override
    public void onClick(View v) {
        // Nothing can be edited before the profile has loaded.
        if (personInfo == null) {
            // Both the editing screens and the modify getters dereference personInfo, so acting
            // before the load would pass null or throw.
            return;
        }
        switch (v.getId()) {
            case R.id.rl_head:
                // The head screen gets the current profile and reports back under REQUEST_HEAD
                // with the changed bean.
                new ChangeHeadIntent().setPersonInfo(personInfo, ChangeHeadIntent.ChangeMode.USER)
                        .startChangeHead(this, REQUEST_HEAD);
                break;
            case R.id.rl_nick_name:
                startChange(ChangeUserInfoIntent.ChangeMode.NAME, "昵称");
                break;
            case R.id.rl_gender:
                startChange(ChangeUserInfoIntent.ChangeMode.GENDER, "性别");
                break;
            case R.id.rl_tel:
                startChange(ChangeUserInfoIntent.ChangeMode.TEL, "手机号");
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_signature:
                startChange(ChangeUserInfoIntent.ChangeMode.SIGNATURE, "个性签名");
                break;
            default:
                break;
        }
    }

    /**
     * The result comes back with the mode's code as request code.
     */
    private void startChange(ChangeUserInfoIntent.ChangeMode mode, String title) {
        ChangeUserInfoIntent intent = new ChangeUserInfoIntent();
        // The editing screen receives the current bean and returns its changed copy, which
        // onActivityResult picks up.
        intent.setParams(mode, title, personInfo);
        intent.start(this);
    }

    private void showBirthdayDialog() {
        // The dialog and its listener are built once and reused on later taps, so the listener is
        // never bound twice.
        if (birthdayDialog == null) {
            birthdayDialog = new BirthdayPickerDialog(this);
            birthdayDialog.setOnBirthdaySelectedListener(new BirthdayPickerDialog.OnBirthdaySelectedListener() {
                @Override
                public void onDateSelected(int y, int m, int d) {
                    // The picker's month is already 1-based.
                    pickedBirthday = String.format(Locale.US, "%d-%02d-%02d", y, m, d);
                    // pickedBirthday must be set before this call, because the presenter reads it
                    // through getBirthday. For example, 1995, 3, 7 becomes "1995-03-07", and
                    // Locale.US keeps the digits ASCII whatever the device locale.
                    modifyPresenter.modifyUserInfo();
                }
            });
        }
        birthdayDialog.show();
    }

    /****************************************** 个人信息 ******************************************/

    @Override
    public void setHead(String url) {
        // Shows the default head while loading and crops the image to a circle.
        Glide.with(this).load(url).placeholder(R.mipmap.head_default)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(this)}).into(headImage);
    }

    @Override
    public void setName(String name) {
        nameText.setText(name);
    }

    @Override
    public void setGender(String gender) {
        genderText.setText(gender);
    }

    @Override
    public void setTel(String tel) {
        telText.setText(tel);
    }

    @Override
    public void setBirthday(String birthday) {
        birthdayText.setText(birthday);
    }

    @Override
    public void setSignature(String signature) {
        signatureText.setText(signature);
    }

    @Override
    public void notifyDataSetChanged(PersoninforBean bean) {
        // Only stores the bean; the individual setters draw the rows.
        personInfo = bean;
    }

    /**
     * Shows a changed profile, stores it and tells the Mine tab.
     */
    private void showChanged(PersoninforBean bean) {
        // Stored first, so the next edit starts from this changed copy rather than the old one.
        personInfo = bean;
        setHead(bean.getHeadurl());
        setName(bean.getNickname());
        // The row shows the label that getSexName gives for the sex code, not the raw code.
        setGender(bean.getSexName(bean.getSex()));
        setTel(bean.getTelephone());
        setBirthday(bean.getBirthday());
        setSignature(bean.getDescribe());
        // Persisted before posting, so subscribers that read the stored profile see the new
        // values.
        bean.saveStoreData();
        EventBus.getDefault().post(bean);
    }

    /****************************************** 修改生日 ******************************************/

    @Override
    public String getDescribe() {
        // These getters send the loaded values along with the new birthday, so a birthday save
        // keeps the rest of the profile unchanged.
        return personInfo.getDescribe();
    }

    @Override
    public String getTelphone() {
        return personInfo.getTelephone();
    }

    @Override
    public String getSex() {
        return personInfo.getSex();
    }

    @Override
    public String getNickName() {
        return personInfo.getNickname();
    }

    @Override
    public String getBirthday() {
        // Comes from pickedBirthday rather than personInfo, because the bean is only updated after
        // the save succeeds.
        return pickedBirthday;
    }

    @Override
    public void modifySuccess() {
        // The bean takes the new birthday only on success. If the save fails, the bean keeps the
        // old date and pickedBirthday holds the failed pick until the next one.
        personInfo.setBirthday(pickedBirthday);
        showChanged(personInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every editing screen returns the changed profile under "data".
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A missing or null extra is skipped, so the rows stay as they were.
            PersoninforBean bean = data.getParcelableExtra("data");
            if (bean != null) {
                showChanged(bean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (birthdayDialog != null) {
            // Closes the picker if it is still open as the activity goes away.
            birthdayDialog.dismiss();
        }
        super.onDestroy();
    }
}
