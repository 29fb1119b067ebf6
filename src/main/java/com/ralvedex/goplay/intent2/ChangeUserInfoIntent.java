/*
 * Opens a screen for a result to edit one profile field, choosing a text screen or a gender screen
 * from the requested ChangeMode. The mode and the PersoninforBean travel as parcelables in a
 * Bundle, and the title travels as a string. The mode's code is used as the request code, for
 * example 102 for GENDER.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.ChangeUserGenderActivity;
import com.ralvedex.goplay.view2.ChangeUserTextActivity;

/**
 * 类的用途： 会员中心 修改签名等
 */

public class ChangeUserInfoIntent extends BaseIntent {

    /**
     * Constants are parceled by ordinal and read back by indexing values(), so reordering or
     * inserting constants changes which mode an int maps to.
     */
    public enum ChangeMode implements Parcelable {

        /**
         * The codes 101 to 105 are the request codes that start passes to startActivityForResult.
         */
        NAME(101), GENDER(102), TEL(103), BIRTHDAY(104), SIGNATURE(105);

        private int code;

        ChangeMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ordinal());
        }

        public static final Parcelable.Creator<ChangeMode> CREATOR = new Parcelable.Creator<ChangeMode>() {
            @Override
            public ChangeMode createFromParcel(Parcel source) {
                return ChangeMode.values()[source.readInt()];
            }

            @Override
            public ChangeMode[] newArray(int size) {
                return new ChangeMode[size];
            }
        };


    }

    /**
     * 设置参数
     */
    public void setParams(ChangeMode changeMode, String title, PersoninforBean personinforBean) {
        Bundle bundle = new Bundle();
        // Both parcelables go into one Bundle, which putExtras merges into this intent's extras.
        bundle.putParcelable("ChangeMode", changeMode);
        bundle.putParcelable("PersoninforBean",personinforBean);
        putExtras(bundle);
        putExtra("title", title);
    }

    /**
     * 获取 更改模式
     */
    public ChangeMode getChangeMode(Activity activity) {
        return activity.getIntent().getExtras().getParcelable("ChangeMode");
    }

    public String getTitle(Activity activity) {
        return activity.getIntent().getStringExtra("title");
    }

    /**
     * 获取 个人信息实体
     */
    public PersoninforBean getPersonInfo(Activity activity) {
        return activity.getIntent().getExtras().getParcelable("PersoninforBean");
    }

    public void start(Activity activity) {
        // Nothing is started when no mode was set.
        ChangeMode changeMode = getParcelableExtra("ChangeMode");
        if (changeMode != null) {
            switch (changeMode) {
                case NAME:
                    setClass(activity, ChangeUserTextActivity.class);
                    break;
                case GENDER:
                    setClass(activity, ChangeUserGenderActivity.class);
                    break;
                case TEL:
                    setClass(activity, ChangeUserTextActivity.class);
                    break;
                case SIGNATURE:
                    setClass(activity, ChangeUserTextActivity.class);
                    break;
                // BIRTHDAY has no screen here. It starts only if a component was set on this
                // intent beforehand; otherwise start returns without opening anything.
                default:
                    if (getComponent() == null) {
                        return;
                    }
                    break;
            }
            activity.startActivityForResult(this, changeMode.getCode());
        }
    }


}
