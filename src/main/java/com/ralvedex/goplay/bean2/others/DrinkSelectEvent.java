/*
 * Wraps a list of GoodBean items chosen as drinks or counter food for a KTV order, so the whole
 * selection travels as one parcelable object. setGoodBeans stores the caller's list and
 * getGoodBeans returns it as is, so changes made on either side are shared.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.bean2.response.GoodBean;

import java.util.ArrayList;

//KTV设置消费中选择的酒水吧台食品
public class DrinkSelectEvent extends BaseBean {
    private ArrayList<GoodBean> goodBeans;

    public DrinkSelectEvent() {
    }

    protected DrinkSelectEvent(Parcel in) {
        super(in);
        // Builds a new list with GoodBean.CREATOR. If a null list was written, this returns null.
        this.goodBeans = in.createTypedArrayList(GoodBean.CREATOR);
    }

    public ArrayList<GoodBean> getGoodBeans() {
        return goodBeans;
    }

    public void setGoodBeans(ArrayList<GoodBean> goodBeans) {
        this.goodBeans = goodBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.goodBeans);
    }

    public static final Creator<DrinkSelectEvent> CREATOR = new Creator<DrinkSelectEvent>() {
        @Override
        public DrinkSelectEvent createFromParcel(Parcel source) {
            return new DrinkSelectEvent(source);
        }

        @Override
        public DrinkSelectEvent[] newArray(int size) {
            return new DrinkSelectEvent[size];
        }
    };
}
