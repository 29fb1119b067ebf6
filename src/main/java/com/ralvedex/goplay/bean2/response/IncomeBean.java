/*
 * Holds one income record as text: start and end time, invite date, the lenght value and the
 * amount paid. All values are read-only through getters, and the record is passed between
 * components as a Parcelable.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class IncomeBean extends BaseBean {

    private String starttime;
    private String endtime;
    private String invitedate;
    private String lenght;
    private String paymoney;

    public IncomeBean() {
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them, after super(in)
     * consumes the BaseBean part. Reordering either side would swap values such as starttime and
     * endtime.
     */
    protected IncomeBean(Parcel in) {
        super(in);
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.invitedate = in.readString();
        this.lenght = in.readString();
        this.paymoney = in.readString();
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getInvitedate() {
        return invitedate;
    }

    public String getLenght() {
        return lenght;
    }

    public String getPaymoney() {
        return paymoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.invitedate);
        dest.writeString(this.lenght);
        dest.writeString(this.paymoney);
    }

    /**
     * IncomeDetailResponse uses this to rebuild each record of its typed list.
     */
    public static final Creator<IncomeBean> CREATOR = new Creator<IncomeBean>() {
        @Override
        public IncomeBean createFromParcel(Parcel source) {
            return new IncomeBean(source);
        }

        @Override
        public IncomeBean[] newArray(int size) {
            return new IncomeBean[size];
        }
    };
}
