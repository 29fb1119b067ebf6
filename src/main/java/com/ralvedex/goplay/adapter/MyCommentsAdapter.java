/*
 * Shows the user's own comments. Each row holds the venue name, author, date, text, an optional
 * merchant reply, four star ratings, an avatar, and a tool panel with a delete button. getView
 * recycles rows through a ViewHolder kept as the view tag and rebinds every field from the
 * CommentBean at that position. The tool panel's open state lives on the CommentBean itself
 * (toolIsVisible), so it survives view recycling, and toggling it redraws the whole list. Deletion
 * is not done here: the bean and its position are handed to an OnCommentActionListener.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.ralvedex.goplay.bean2.response.CommentBean;
import com.ralvedex.goplay.customer.RatingBarView;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.CircleCropTransformation;

import java.util.List;

/**
 * 我的评论列表
 */
public class MyCommentsAdapter extends GPBaseListAdapter {
    /**
     * Set by getView for the row being bound. It only has meaning within that call.
     */
    private ViewHolder holder;
    private LinearLayout.LayoutParams photoParams;
    private LinearLayout.LayoutParams replyParams;
    private List<CommentBean> comments;
    private OnCommentActionListener actionListener;
    private int replyMargin;


    public MyCommentsAdapter(Activity context) {
        super(context);
        // The avatar is a square one seventh of the screen width, and replies are indented past it
        // plus two 10 dp gaps. On a 1080 px screen, if dip2px(10) returns 30, photoSize = 1080 / 7
        // = 154 and replyMargin = 154 + 30 * 2 = 214 px.
        int photoSize = ScreenUtils.getScreenWidth((Context) context) / 7;
        photoParams = new LinearLayout.LayoutParams(photoSize, photoSize);
        // Shared by every row's reply text. The left margin is applied once, here.
        replyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyMargin = (int) (photoSize + DensityUtils.dip2px(context, 10.0F) * 2.0F);
        replyParams.setMargins(replyMargin, 0, 0, 0);
    }

    public void setOnCommentActionListener(OnCommentActionListener actionListener) {
        this.actionListener = actionListener;
    }


    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public void setItems(List<?> mList) {
        // Unchecked cast, so the list must hold CommentBean items.
        this.comments = (List<CommentBean>) mList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_mycomments_item, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.headImage.setLayoutParams(photoParams);

            holder.barNameText = (TextView) convertView.findViewById(R.id.tv_bar_name);
            holder.usernameText = (TextView) convertView.findViewById(R.id.tv_username);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.replyContentText = (TextView) convertView.findViewById(R.id.tv_reply_content);
            holder.replyContentText.setLayoutParams(replyParams);
            holder.replyTimeText = (TextView) convertView.findViewById(R.id.tv_reply_time);

            holder.serviceRating = (RatingBarView) convertView.findViewById(R.id.rbv_service);
            holder.environmentRating = (RatingBarView) convertView.findViewById(R.id.rbv_environment);
            holder.facilitiesRating = (RatingBarView) convertView.findViewById(R.id.rbv_facilities);
            holder.healthRating = (RatingBarView) convertView.findViewById(R.id.rbv_health);
            holder.toolIcon = (ImageView) convertView.findViewById(R.id.iv_tool);
            holder.toolLayout = (RelativeLayout) convertView.findViewById(R.id.rl_tool);
            holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean comment = comments.get(position);
        holder.barNameText.setText(comment.getNightclubname());
        holder.usernameText.setText(comment.getNickname());
        holder.startTimeText.setText(comment.getEvaluatedate());
        holder.contentText.setText(comment.getEvaluatecontent());
        // A null or empty reply hides both reply views. Visibility is set in both branches because
        // a recycled row may have shown a reply before.
        if (TextUtils.isEmpty(comment.getEvaluatereply())) {
            holder.replyContentText.setVisibility(View.GONE);
            holder.replyTimeText.setVisibility(View.GONE);
        } else {
            holder.replyContentText.setVisibility(View.VISIBLE);
            holder.replyTimeText.setVisibility(View.VISIBLE);
            holder.replyContentText.setText("商家回复:" + comment.getEvaluatereply());
            holder.replyTimeText.setText(comment.getReplydate());
        }

        // Each rating string must parse as a float. Null throws NullPointerException and other
        // non-numeric text throws NumberFormatException.
        holder.serviceRating.setRating(Float.parseFloat(comment.getService()));
        holder.environmentRating.setRating(Float.parseFloat(comment.getEnvironment()));
        holder.facilitiesRating.setRating(Float.parseFloat(comment.getFacilities()));
        holder.healthRating.setRating(Float.parseFloat(comment.getHealth()));

        // The avatar is cropped to a circle, with a default head image while loading. Its size
        // comes from photoParams, set at inflation.
        Glide.with(activity)
                .load(Uri.parse(comment.getHeadurl()))
                .placeholder(R.drawable.head_default)
                .bitmapTransform(new Transformation[]{new CircleCropTransformation(context)})
                .into(holder.headImage);

        // Flips the flag on the bean, then redraws the list so the check below shows or hides the
        // panel. Other comments' flags are untouched, so several panels can be open at once.
        holder.toolIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.toolIsVisible = !comment.toolIsVisible;
                notifyDataSetChanged();
            }
        });
        if (comment.toolIsVisible) {
            holder.toolLayout.setVisibility(View.VISIBLE);
        } else {
            holder.toolLayout.setVisibility(View.GONE);
        }

        // The current comment and position are passed at tap time. Removing the item and
        // refreshing the list are left to the listener.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCommentDelete(comment, position);
                }
            }
        });


        return convertView;
    }

    @Override
    public List<CommentBean> getItems() {
        return comments;
    }

    class ViewHolder {
        public ImageView headImage;
        public TextView usernameText, contentText;
        public TextView barNameText;
        public TextView startTimeText;
        public TextView replyContentText;
        public TextView replyTimeText;
        public RatingBarView serviceRating, environmentRating;
        public RatingBarView facilitiesRating, healthRating;
        public ImageView toolIcon;
        public RelativeLayout toolLayout;
        public Button deleteButton;
    }

    /**
     * Single callback, used by the delete button.
     */
    public interface OnCommentActionListener {
        void onCommentDelete(CommentBean bean, int position);
    }
}
