/*
 * Wraps the list of CommentBean items from the comments request on top of BaseResponse data, and
 * makes it Parcelable. The list is written with writeTypedList and rebuilt with
 * createTypedArrayList through CommentBean.CREATOR. A null list therefore stays null, and each
 * element is restored as a CommentBean.
 */
package com.ralvedex.goplay.bean2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseResponse;

import java.util.List;

/**
 * 描述:获取评论接口返回
 */

public class CommentsResponse extends BaseResponse{

    private List<CommentBean> commentlist;


    public CommentsResponse() {
    }

    protected CommentsResponse(Parcel in) {
        super(in);
        this.commentlist = in.createTypedArrayList(CommentBean.CREATOR);
    }

    /**
     * Returns the stored list itself, not a copy; it may be null.
     */
    public List<CommentBean> getCommentBeans() {
        return commentlist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.commentlist);
    }

    public static final Parcelable.Creator<CommentsResponse> CREATOR = new Parcelable.Creator<CommentsResponse>() {
        @Override
        public CommentsResponse createFromParcel(Parcel source) {
            return new CommentsResponse(source);
        }

        @Override
        public CommentsResponse[] newArray(int size) {
            return new CommentsResponse[size];
        }
    };
}
