/*
 * Edits one text field of a profile, chosen by the ChangeMode that ChangeUserInfoIntent reads: the
 * nickname, the telephone with a phone keyboard, or the signature. The field is filled from the
 * profile passed in, and Save asks ModifyUserInfoPresenter to store the profile. The presenter
 * reads every field through the ModifyInfoView getters: the edited one returns the trimmed text,
 * the rest return the profile's stored values. modifySuccess writes the same getters back into
 * personInfo and returns it under "data".
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.intent2.ChangeUserInfoIntent;
import com.ralvedex.goplay.mvp.view.ModifyInfoView;
import com.ralvedex.goplay.presenter3.ModifyUserInfoPresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 修改昵称/手机号/个性签名: one text field of the profile, chosen by the ChangeMode of
 * ChangeUserInfoIntent. The saved profile goes back to the caller under "data".
 */
public class ChangeUserTextActivity extends BaseLoadingActivity implements View.OnClickListener, ModifyInfoView {

    private NoExpressionEditText contentEdit;
    private Button saveButton;

    private ChangeUserInfoIntent changeIntent;
    private ChangeUserInfoIntent.ChangeMode changeMode;
    private PersoninforBean personInfo;
    private ModifyUserInfoPresenter modifyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_text);
    }

    @Override
    protected void initLoadingViews() {
        contentEdit = (NoExpressionEditText) findViewById(R.id.et_content);
        saveButton = (Button) findViewById(R.id.btn_save);
    }

    @Override
    protected void initLoadingData() {
        changeIntent = new ChangeUserInfoIntent();
        changeMode = changeIntent.getChangeMode(this);
        personInfo = changeIntent.getPersonInfo(this);
        setTitle(changeIntent.getTitle(this));
        // changeMode and personInfo must not be null; a switch on a null enum throws.
        switch (changeMode) {
            case NAME:
                contentEdit.setText(personInfo.getNickname());
                break;
            case TEL:
                // TYPE_CLASS_PHONE brings up the phone keypad for the number.
                contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                contentEdit.setText(personInfo.getTelephone());
                break;
            case SIGNATURE:
                contentEdit.setText(personInfo.getDescribe());
                break;
            default:
                break;
        }
        // Puts the cursor after the loaded text, so "Tom" leaves it at position 3.
        contentEdit.setSelection(contentEdit.getText().length());
        modifyPresenter = new ModifyUserInfoPresenter(this, this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // A nickname and a phone number cannot be emptied; a signature can.
                if (changeMode != ChangeUserInfoIntent.ChangeMode.SIGNATURE && EmptyUtils.isEmptyString(getContent())) {
                    // The hint is built from the title, for example "请输入" followed by the nickname
                    // title.
                    ToastUtils.showToast("请输入" + changeIntent.getTitle(this));
                } else {
                    modifyPresenter.modifyUserInfo();
                }
                break;
            default:
                break;
        }
    }

    private String getContent() {
        // Trimmed, so "  Tom " is saved as "Tom", and text made only of spaces counts as empty in
        // the Save check.
        return contentEdit.getText().toString().trim();
    }

    @Override
    public String getDescribe() {
        // Each text getter returns the edit box only in its own mode, so a save changes just the
        // one field.
        return changeMode == ChangeUserInfoIntent.ChangeMode.SIGNATURE ? getContent() : personInfo.getDescribe();
    }

    @Override
    public String getTelphone() {
        return changeMode == ChangeUserInfoIntent.ChangeMode.TEL ? getContent() : personInfo.getTelephone();
    }

    @Override
    public String getSex() {
        // Sex and birthday are never edited here and always come from the stored profile.
        return personInfo.getSex();
    }

    @Override
    public String getNickName() {
        return changeMode == ChangeUserInfoIntent.ChangeMode.NAME ? getContent() : personInfo.getNickname();
    }

    @Override
    public String getBirthday() {
        return personInfo.getBirthday();
    }

    @Override
    public void modifySuccess() {
        // Re-reads the getters, so the fields outside the mode get their own values back and only
        // the edited one changes.
        personInfo.setNickname(getNickName());
        personInfo.setTelephone(getTelphone());
        personInfo.setDescribe(getDescribe());
        ToastUtils.showToast("修改成功");
        setResult(RESULT_OK, new Intent().putExtra("data", personInfo));
        finish();
    }
}
