/*
 * Renders venue review comments in a list using the ViewHolder pattern. getView inflates
 * item_comments only when no recycled view is passed in. It caches the children in a ViewHolder
 * stored as the view's tag, then fills in names, dates, text, four ratings, a circular avatar and
 * an optional merchant reply. The avatar and reply layout params are computed once in the
 * constructor from screen width and set on every row. Each CommentBean keeps its own toolIsVisible
 * flag, which a tap on the tool icon flips before redrawing. The delete button passes the comment
 * and its position to a DeleteListener.
 */
package com.ralvedex.goplay.adapter2;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseListAdapter;
import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.utils2.CircleCropTransformation;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.List;

/**
 * 评论列表
 */
public class CommentsAdapter extends BaseListAdapter {
    private int replyMargin;
    private List<CommentBean> comments;
    /**
     * A scratch reference that every getView call reassigns. Each row's holder lives in its view's
     * tag.
     */
    private ViewHolder holder;

    /**
     * Built once and set on the avatar and reply views of every inflated row.
     */
    private LinearLayout.LayoutParams headParams;
    private LinearLayout.LayoutParams replyParams;

    private DeleteListener deleteListener;

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public CommentsAdapter(Activity activity) {
        super(activity);
        // 为一个头像分配空间，暂定为屏幕宽七分之一
        int width = ScreenUtils.getScreenWidth(activity) / 7;
        headParams = new LinearLayout.LayoutParams(width, width);
        replyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 舍弃头像的宽度 加上两个10dp的margin
        replyMargin = width + DensityUtils.dip2px(activity, 10) * 2;
        replyParams.setMargins(replyMargin, 0, 0, 0);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be drawn before setData.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public List<CommentBean> getData() {
        return comments;
    }

    @Override
    public void setData(List<?> list) {
        // Unchecked cast: elements must be CommentBean. A wrong type fails only when getView reads
        // an element.
        this.comments = (List<CommentBean>) list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        // A null convertView means a new row. Otherwise the holder cached in the tag is reused,
        // and every field below is rebound for the new position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_comments, null);
            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.iv_head);
            holder.headImage.setLayoutParams(headParams);
            holder.barName = (TextView) convertView
                    .findViewById(R.id.tv_bar_name);
            holder.username = (TextView) convertView
                    .findViewById(R.id.tv_username);
            holder.startTime = (TextView) convertView
                    .findViewById(R.id.tv_start_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.replyContent = (TextView) convertView
                    .findViewById(R.id.tv_reply_content);
            holder.replyContent.setLayoutParams(replyParams);
            holder.replyTime = (TextView) convertView
                    .findViewById(R.id.tv_reply_time);
            holder.serviceRating = (RatingBarView) convertView
                    .findViewById(R.id.rbv_service);
            holder.environmentRating = (RatingBarView) convertView
                    .findViewById(R.id.rbv_environment);
            holder.facilitiesRating = (RatingBarView) convertView
                    .findViewById(R.id.rbv_facilities);
            holder.healthRating = (RatingBarView) convertView
                    .findViewById(R.id.rbv_health);
            holder.toolImage = (ImageView) convertView
                    .findViewById(R.id.iv_tool);
            holder.toolLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_tool);
            holder.deleteButton = (Button) convertView
                    .findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean c = comments.get(position);
        holder.barName.setText(c.getNightclubname());
        holder.username.setText(c.getNickname());
        holder.startTime.setText(c.getEvaluatedate());
        holder.content.setText(c.getEvaluatecontent());
        // Both branches set the reply views' visibility, because a recycled row still carries the
        // previous comment's state.
        if (TextUtils.isEmpty(c.getEvaluatereply())) {
            holder.replyContent.setVisibility(View.GONE);
            holder.replyTime.setVisibility(View.GONE);
        } else {
            holder.replyContent.setVisibility(View.VISIBLE);
            holder.replyTime.setVisibility(View.VISIBLE);
            holder.replyContent.setText("商家回复:" + c.getEvaluatereply());
            holder.replyTime.setText(c.getReplydate());
        }
        // Each rating is text parsed with Float.parseFloat. A null or non-numeric value throws
        // while the row is bound.
        holder.serviceRating.setRating(Float.parseFloat(c.getService()));
        holder.environmentRating.setRating(Float.parseFloat(c
                .getEnvironment()));
        holder.facilitiesRating.setRating(Float.parseFloat(c
                .getFacilities()));
        holder.healthRating.setRating(Float.parseFloat(c.getHealth()));

        // The avatar URL goes through Uri.parse and is cropped to a circle, with head_default
        // shown while loading.
        Glide.with(context)
                .load(Uri.parse(c.getHeadurl()))
                .placeholder(R.mipmap.head_default)
                .bitmapTransform(new Transformation[]{new CircleCropTransformation(context)}).into(holder.headImage);

        // The listener is set again on every bind so it captures this row's comment. The flag
        // lives in the bean, so the tool panel's open state follows the comment rather than the
        // recycled view.
        holder.toolImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.toolIsVisible = !c.toolIsVisible;
                notifyDataSetChanged();
            }
        });

        // Applied on every bind, from the bean's flag, so a recycled row never keeps another
        // comment's panel state.
        if (c.toolIsVisible) {
            holder.toolLayout.setVisibility(View.VISIBLE);
        } else {
            holder.toolLayout.setVisibility(View.GONE);
        }

        // The listener is checked for null at tap time, so setOnDeleteListener can be called after
        // rows are drawn. The position passed is the one this row was last bound with.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(c, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ImageView headImage;
        public TextView barName;
        public TextView username;
        public TextView startTime;
        public TextView content;
        public TextView replyContent;
        public TextView replyTime;
        public RatingBarView serviceRating;
        public RatingBarView environmentRating;
        public RatingBarView facilitiesRating;
        public RatingBarView healthRating;
        public ImageView toolImage;
        public RelativeLayout toolLayout;
        public Button deleteButton;
    }

    public interface DeleteListener {
        void onDelete(CommentBean comment, int position);
    }
}
