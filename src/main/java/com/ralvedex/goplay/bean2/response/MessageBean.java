/*
 * Holds one entry of the message list and moves it through a Parcel. The type and status are
 * parceled as raw ints, not enums; they become MessageType and MessageStatus only when read
 * through their getters. writeToParcel and the Parcel constructor handle the base part first, then
 * the eight fields in one fixed order that both must keep.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.enums.MessageStatus;
import com.ralvedex.goplay.enums.MessageType;

/**
 * 消息
 */
public class MessageBean extends BaseBean {

    private String newsid;
    /**
     * Raw code as the server sent it. It is parceled as an int and mapped to MessageType only
     * inside getMessageType.
     */
    private int messagetype;
    /**
     * Raw read-state code. MessageStatus.fromValue maps it afresh on every getMessageStatus call,
     * so no enum value is stored.
     */
    private int messagestatus;
    private String title;
    private String content;
    private String createdate;
    private String eventid;
    private String nightclubtype;

    public String getNewsid() {
        return newsid;
    }

    /**
     * 消息类型 1 订单 2 我约 3 活动 4 约我
     */
    public MessageType getMessageType() {
        return MessageType.fromValue(messagetype);
    }

    /**
     * 1 未读 2 已读
     */
    public MessageStatus getMessageStatus() {
        return MessageStatus.fromValue(messagestatus);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedate() {
        return createdate;
    }

    /**
     * Id of the order or event the message is about.
     */
    public String getEventid() {
        return eventid;
    }

    public String getNightclubtype() {
        return nightclubtype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.newsid);
        dest.writeInt(this.messagetype);
        dest.writeInt(this.messagestatus);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createdate);
        dest.writeString(this.eventid);
        dest.writeString(this.nightclubtype);
    }

    public MessageBean() {
    }

    /**
     * Reads mirror writeToParcel: newsid, then two ints, then five strings. A change to either
     * list must be made in the other.
     */
    protected MessageBean(Parcel in) {
        super(in);
        this.newsid = in.readString();
        this.messagetype = in.readInt();
        this.messagestatus = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.createdate = in.readString();
        this.eventid = in.readString();
        this.nightclubtype = in.readString();
    }

    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
