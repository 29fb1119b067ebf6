/*
 * Describes one chosen good, with its id, category id, GoodType and selected count fixed at
 * construction, and carries it through a Parcel. The enum is stored as its ordinal, with -1
 * standing for null.
 */
package com.ralvedex.goplay.bean2.others;

import android.os.Parcel;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.GoodType;

public class CarryGoodBean extends BaseBean {
    private String goodId;
    private String typeId;
    private GoodType goodType;

    private int selecNum;

    public CarryGoodBean(String goodId, GoodType goodType, String typeId, int selecNum) {
        this.goodId = goodId;
        this.goodType = goodType;
        this.typeId = typeId;
        this.selecNum = selecNum;
    }

    protected CarryGoodBean(Parcel in) {
        super(in);
        this.goodId = in.readString();
        this.typeId = in.readString();
        int tmpGoodType = in.readInt();
        // The stored number indexes GoodType.values(), so reordering or inserting enum constants
        // changes which type an already-written parcel decodes to. A stored -1 maps back to null.
        this.goodType = tmpGoodType == -1 ? null : GoodType.values()[tmpGoodType];
        this.selecNum = in.readInt();
    }

    public String getGoodId() {
        return goodId;
    }

    public String getTypeId() {
        return typeId;
    }

    public GoodType getGoodType() {
        return goodType;
    }

    public int getSelecNum() {
        return selecNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.goodId);
        dest.writeString(this.typeId);
        // Example: a null type writes -1, and the first declared constant writes 0.
        dest.writeInt(this.goodType == null ? -1 : this.goodType.ordinal());
        dest.writeInt(this.selecNum);
    }

    public static final Creator<CarryGoodBean> CREATOR = new Creator<CarryGoodBean>() {
        @Override
        public CarryGoodBean createFromParcel(Parcel source) {
            return new CarryGoodBean(source);
        }

        @Override
        public CarryGoodBean[] newArray(int size) {
            return new CarryGoodBean[size];
        }
    };
}
