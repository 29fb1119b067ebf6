/*
 * Holds one withdrawal record and makes it Parcelable: request date, request time, payout type
 * code and amount, all strings. getPaytypeName turns the type code into a display label; the other
 * getters return stored values. The Parcel constructor reads BaseBean data and then the four
 * fields in the order writeToParcel writes them.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

/**
 * 描述:提取记录
 */

public class ExtractRecordBean extends BaseBean{

    private String  createdate;// 提现申请日期
    private String  createtime;// 提现申请时间
    private String  paytype;//提币类型:1 微信 2支付宝):1
    /**
     * Kept as text; no numeric parsing happens in this class.
     */
    private String  money;//金额

    public ExtractRecordBean() {
    }

    protected ExtractRecordBean(Parcel in) {
        super(in);
        this.createdate = in.readString();
        this.createtime = in.readString();
        this.paytype = in.readString();
        this.money = in.readString();
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPaytype() {
        return paytype;
    }
    /**
     * Empty values get the unknown label before the switch is reached. "1" and "2" get their
     * payment-type labels, and any other code, such as "3" or " 1", also gets the unknown label,
     * because the String switch matches exact text.
     */
    public String getPaytypeName() {
        String paytypeName;
        if (EmptyUtils.isEmptyString(paytype)) {
            paytypeName = "未知";
        } else {
            switch (paytype) {
                case "1":
                    paytypeName = "微信";
                    break;
                case "2":
                    paytypeName = "支付宝";
                    break;
                default:
                    paytypeName = "未知";
                    break;
            }
        }

        return paytypeName;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.createdate);
        dest.writeString(this.createtime);
        dest.writeString(this.paytype);
        dest.writeString(this.money);
    }

    public static final Parcelable.Creator<ExtractRecordBean> CREATOR = new Parcelable.Creator<ExtractRecordBean>() {
        @Override
        public ExtractRecordBean createFromParcel(Parcel source) {
            return new ExtractRecordBean(source);
        }

        @Override
        public ExtractRecordBean[] newArray(int size) {
            return new ExtractRecordBean[size];
        }
    };
}
