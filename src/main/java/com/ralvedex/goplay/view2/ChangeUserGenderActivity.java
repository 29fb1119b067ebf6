/*
 * Edits the gender of the profile passed in through ChangeUserInfoIntent. A check mark marks the
 * current code, and a tap on either row stores the new code in selectedSex and asks
 * ModifyUserInfoPresenter to save. The presenter reads the profile through the ModifyInfoView
 * getters, which return the stored profile's values except getSex, which returns selectedSex. On
 * modifySuccess the code goes into personInfo, the profile is returned and the screen finishes.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.intent2.ChangeUserInfoIntent;
import com.ralvedex.goplay.mvp.view.ModifyInfoView;
import com.ralvedex.goplay.presenter3.ModifyUserInfoPresenter;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 修改性别: tapping 男 or 女 saves at once. The saved profile goes back to the caller under
 * "data".
 */
public class ChangeUserGenderActivity extends BaseLoadingActivity implements View.OnClickListener, ModifyInfoView {

    /**
     * Gender codes of the profile: "1" male, "2" female.
     */
    private static final String MALE = "1";
    private static final String FEMALE = "2";

    private RelativeLayout maleLayout, femaleLayout;
    private ImageView maleCheck, femaleCheck;

    private PersoninforBean personInfo;
    private ModifyUserInfoPresenter modifyPresenter;
    /**
     * The gender being saved.
     */
    private String selectedSex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_gender);
    }

    @Override
    protected void initLoadingViews() {
        maleLayout = (RelativeLayout) findViewById(R.id.rl_male);
        femaleLayout = (RelativeLayout) findViewById(R.id.rl_female);
        maleCheck = (ImageView) findViewById(R.id.iv_male_check);
        femaleCheck = (ImageView) findViewById(R.id.iv_female_check);
    }

    @Override
    protected void initLoadingData() {
        ChangeUserInfoIntent changeIntent = new ChangeUserInfoIntent();
        setTitle(changeIntent.getTitle(this));
        personInfo = changeIntent.getPersonInfo(this);
        // personInfo must not be null here. A code other than "1" or "2" leaves both check marks
        // hidden.
        selectedSex = personInfo.getSex();
        showChecked(selectedSex);
        modifyPresenter = new ModifyUserInfoPresenter(this, this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    private void showChecked(String sex) {
        // INVISIBLE keeps the rows' layout steady. For example, sex "2" hides the male check and
        // shows the female one.
        maleCheck.setVisibility(MALE.equals(sex) ? View.VISIBLE : View.INVISIBLE);
        femaleCheck.setVisibility(FEMALE.equals(sex) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_male:
                selectedSex = MALE;
                break;
            case R.id.rl_female:
                selectedSex = FEMALE;
                break;
            default:
                // Returning here keeps any other view from starting a save.
                return;
        }
        showChecked(selectedSex);
        // A tap on the row that is already checked saves again as well.
        modifyPresenter.modifyUserInfo();
    }

    @Override
    public String getDescribe() {
        return personInfo.getDescribe();
    }

    @Override
    public String getTelphone() {
        return personInfo.getTelephone();
    }

    @Override
    public String getSex() {
        // The only getter that reflects the tap; the others send the stored values back unchanged.
        return selectedSex;
    }

    @Override
    public String getNickName() {
        return personInfo.getNickname();
    }

    @Override
    public String getBirthday() {
        return personInfo.getBirthday();
    }

    @Override
    public void modifySuccess() {
        // personInfo takes the new code only here, so until a save succeeds the profile still
        // holds the old one.
        personInfo.setSex(selectedSex);
        ToastUtils.showToast("修改成功");
        setResult(RESULT_OK, new Intent().putExtra("data", personInfo));
        finish();
    }
}
