/*
 * Carries one user's review of a nightclub and makes it Parcelable: service, environment,
 * facilities and health ratings, recommendation and improvement text, dates, content and reply. It
 * also holds a toolIsVisible flag. The Parcel constructor mirrors writeToParcel: BaseBean data
 * first, then the flag as one byte, then the fifteen strings in one fixed order. Getters return
 * stored values unchanged; only toolIsVisible can be written from outside, since it is public.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 描述:评论
 */

public class CommentBean extends BaseBean{


    /**
     * Public and mutable, so callers can set it directly as well as restore it from a parcel; it
     * is the only boolean and the only non-private field.
     */
    public boolean toolIsVisible;
    private String nickname ;//用户昵称
    private String headurl;//用户头像
    private String  commentid;//评论ID
    private String	nightclubid ;//夜店ID
    private String	nightclubname;//	夜店名称
    /**
     * The four ratings, service, environment, facilities and health, are kept as strings exactly
     * as received; nothing in this class parses them into numbers.
     */
    private String	service ;//服务
    private String	environment ;//环境
    private String	facilities;//设施
    private String	health ;//卫生
    private String	recommend;//夜店壹推荐度:]
    private String	improve;//夜店壹感到最大:]
    private String	evaluatedate;//评论时间:]
    private String	evaluatecontent;//评论内容
    private String	replydate;//回复时间:]
    private String	evaluatereply;//回复内容


    public CommentBean() {
    }

    protected CommentBean(Parcel in) {
        super(in);
        // The flag comes back from the single byte writeToParcel stores; any nonzero value reads
        // as true, so 1 gives true and 0 gives false.
        this.toolIsVisible = in.readByte() != 0;
        this.nickname = in.readString();
        this.headurl = in.readString();
        this.commentid = in.readString();
        this.nightclubid = in.readString();
        this.nightclubname = in.readString();
        this.service = in.readString();
        this.environment = in.readString();
        this.facilities = in.readString();
        this.health = in.readString();
        this.recommend = in.readString();
        this.improve = in.readString();
        this.evaluatedate = in.readString();
        this.evaluatecontent = in.readString();
        this.replydate = in.readString();
        this.evaluatereply = in.readString();
    }

    public boolean isToolIsVisible() {
        return toolIsVisible;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getNightclubid() {
        return nightclubid;
    }

    public String getNightclubname() {
        return nightclubname;
    }

    public String getService() {
        return service;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getFacilities() {
        return facilities;
    }

    public String getHealth() {
        return health;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getImprove() {
        return improve;
    }

    public String getEvaluatedate() {
        return evaluatedate;
    }

    public String getEvaluatecontent() {
        return evaluatecontent;
    }

    public String getReplydate() {
        return replydate;
    }

    public String getEvaluatereply() {
        return evaluatereply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.toolIsVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickname);
        dest.writeString(this.headurl);
        dest.writeString(this.commentid);
        dest.writeString(this.nightclubid);
        dest.writeString(this.nightclubname);
        dest.writeString(this.service);
        dest.writeString(this.environment);
        dest.writeString(this.facilities);
        dest.writeString(this.health);
        dest.writeString(this.recommend);
        dest.writeString(this.improve);
        dest.writeString(this.evaluatedate);
        dest.writeString(this.evaluatecontent);
        dest.writeString(this.replydate);
        dest.writeString(this.evaluatereply);
    }


    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
