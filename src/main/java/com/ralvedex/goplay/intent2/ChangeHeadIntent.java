/*
 * Opens ChangeHeadImageActivity for a result, passing a PersoninforBean and a change mode for
 * either a user or a baby. The mode travels as an int, 1 for USER and 2 for BABY, and
 * getChangeMode turns it back into the enum.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;

import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ChangeHeadImageActivity;

public class ChangeHeadIntent extends BaseIntent {

    public enum ChangeMode {
        USER, BABY, NONE
    }

    /**
     * 设置参数
     */
    public ChangeHeadIntent setPersonInfo(PersoninforBean personinforBean, ChangeMode changeMode) {
        putExtra("personinforBean", personinforBean);
        // NONE writes no mode extra, so the reader's default of 0 maps back to NONE.
        switch (changeMode) {
            case USER:
                putExtra("changeMode", 1);
                break;

            case BABY:
                putExtra("changeMode", 2);
                break;

        }
        return this;
    }

    /**
     * 获取 个人信息实体
     */
    public PersoninforBean getPersonInfo(Activity activity) {
        return activity.getIntent().getExtras().getParcelable("personinforBean");
    }

    /**
     * 获取 头像URL
     */
    public String getHeadUrl(Activity activity) {
        // Throws if the bean extra is missing, because getHeadurl is called on the result without
        // a null check.
        PersoninforBean bean = activity.getIntent().getExtras().getParcelable("personinforBean");
        return bean.getHeadurl();
    }

    /**
     * 获取 更换模式
     */
    public ChangeMode getChangeMode(Activity activity) {
        ChangeMode changeMode;
        // Any value other than 1 or 2, including the default 0 for a missing extra, becomes NONE.
        switch (activity.getIntent().getIntExtra("changeMode", 0)) {
            case 1:
                changeMode = ChangeMode.USER;
                break;
            case 2:
                changeMode = ChangeMode.BABY;
                break;
            default:
                changeMode = ChangeMode.NONE;
                break;
        }
        return changeMode;
    }

    /**
     * 获取 标题
     */
    public String getAvatarTitle(Activity activity) {
        getIntExtra("changeMode", 0);
        return "头像";
    }

    public void startChangeHead(Activity activity, int requestCode) {
        setClass(activity, ChangeHeadImageActivity.class);
        // The caller gets requestCode back in onActivityResult.
        activity.startActivityForResult(this, requestCode);
    }
}
