/*
 * A header card for a baby's details: avatar, name, follower count, distance and skill tags, with
 * favourite and more buttons. setData fills the views and keeps the bean. incrementHotNum and
 * decrementHotNum later read that bean to show the count after a favourite change. Taps and
 * visibility changes are reported to an InfoClickListener.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.bean2.response.SkillPoiBean;
import com.ralvedex.goplay.utils2.CircleCropTransformation;
import com.ralvedex.goplay.utils2.DistanceFormatter;

import java.util.List;

/**
 * 宝贝详情
 */
public class BabyInfoView extends LinearLayout implements View.OnClickListener {

    private InfoClickListener infoListener;

    private ImageView headView;
    private TextView nameView;
    private TextView hotNumView;
    private ImageView favoriteView;
    private TextView distanceView;
    private LinearLayout skillsLayout;
    private ImageView moreView;

    private BabyInfoBean info;
    private boolean favorite;

    public BabyInfoView(Context context) {
        this(context, null);
    }

    public BabyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Switches between VISIBLE and GONE; an INVISIBLE view counts as hidden and becomes VISIBLE.
     * The listener receives the new visibility.
     */
    public void toggleVisibility() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        if (infoListener != null) {
            infoListener.onVisibilityChanged(getVisibility());
        }
    }

    @Override
    public void onClick(View v) {
        if (infoListener != null) {
            switch (v.getId()) {
                case R.id.iv_favorite:
                    // Passes the favourite state as it is before any change, so the listener
                    // decides whether to add or remove.
                    infoListener.onFavoriteClick(favorite);
                    break;
                case R.id.iv_more:
                    infoListener.onMoreClick();
                    break;
            }
        }
    }

    public void setInfoClickListener(InfoClickListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * 交互回调
     */
    public interface InfoClickListener {
        void onMoreClick();

        void onFavoriteClick(boolean isFavorite);

        void onVisibilityChanged(int visibility);
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_baby_info, this);
        headView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_baby_name);
        hotNumView = (TextView) findViewById(R.id.tv_hot_num);
        favoriteView = (ImageView) findViewById(R.id.iv_favorite);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        skillsLayout = (LinearLayout) findViewById(R.id.ll_skills);
        moreView = (ImageView) findViewById(R.id.iv_more);

        favoriteView.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    /**
     * 填充宝贝数据
     */
    public void setData(BabyInfoBean info) {
        this.info = info;
        // info must not be null, and the favourite icon follows the bean's collection flag.
        setIsFavorite(info.iscollection());
        nameView.setText(info.getNickname());
        Glide.with(getContext()).load(info.getHeadurl()).transform(new BitmapTransformation[]{new CircleCropTransformation(getContext())})
                .into(headView);
        hotNumView.setText("关注度:" + info.getCollectionnum());
        distanceView.setText(DistanceFormatter.formatDistance("", info.getDistance()));

        // 填充技能
        skillsLayout.removeAllViews();
        // Old tags are removed first; each skill then gets its own inflated TextView, and a null
        // list adds none.
        List<SkillPoiBean> skills = info.getSkill();
        for (int i = 0; i < (skills == null ? 0 : skills.size()); i++) {
            TextView skillView = (TextView) View.inflate(getContext(), R.layout.view_skill_textview
                    , null);

            skillView.setText(skills.get(i).getSkillvalue());
            skillsLayout.addView(skillView);
        }
    }

    /**
     * Shows the count as if this user now follows: if the bean already marks it collected, the
     * stored count is shown unchanged, otherwise one more. With a count of 10 and collection false
     * this shows 11; setData must have run first.
     */
    public void incrementHotNum() {
        hotNumView.setText("关注度:" + (info.iscollection() ? info.getCollectionnum() : info
                .getCollectionnum() + 1));
    }

    /**
     * The reverse of incrementHotNum: with collection true and a count of 10 this shows 9, and
     * with collection false it shows 10.
     */
    public void decrementHotNum() {
        hotNumView.setText("关注度:" + (info.iscollection() ? info.getCollectionnum() - 1 : info
                .getCollectionnum()));
    }

    /**
     * Updates only the flag and the icon; the count text changes only through incrementHotNum or
     * decrementHotNum.
     */
    public void setIsFavorite(boolean favorite) {
        this.favorite = favorite;
        if (favorite) {
            favoriteView.setImageResource(R.mipmap.icon_baby_head_pressed);
        } else {
            favoriteView.setImageResource(R.mipmap.icon_baby_head_normal);
        }
    }
}
