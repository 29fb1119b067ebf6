/*
 * Builds the recommended venue list. Each row shows a NightclubInfo's picture, open state, name,
 * score, comment count, distance, minimum price and a set of badge and feature icons. getView
 * recycles rows through a ViewHolder tag, loads the picture with Glide, and chooses the badges
 * from the red flag, the venue type and the contract type. It then narrows the name view when the
 * badges leave too little room. The badge count feeds the name-width calculation, so any change to
 * which badges can show must be reflected in visibleCount.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.DistanceFormatter;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ViewUtils;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;

import java.util.List;

/**
 * 推荐的页面的Adapter
 */
public class RecommendAdapter extends GPBaseListAdapter {


    private ViewHolder holder;
    private List<NightclubInfo> nightclubs;
    /**
     * These initialisers run after super(context), so context is already set. Their order matters,
     * since imageHeight reads imageWidth and itemParams reads both. The picture is 189 of 750
     * screen-width units with a 189:140 shape, so on a 1080 px screen imageWidth = 272 and
     * imageHeight = 272 / 189 * 140 = 201.
     */
    private int imageWidth = (int) (ScreenUtils.getScreenWidth(context) / 750F * 189);
    private final int imageHeight = (int) (imageWidth / 189F * 140);

    private LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

    public RecommendAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return nightclubs != null ? nightclubs.size() : 0;
    }

    @Override
    public void setItems(List<?> mList) {
        this.nightclubs = (List<NightclubInfo>) mList;
        notifyDataSetChanged();
    }

    @Override
    public List<NightclubInfo> getItems() {
        return nightclubs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_barlist_item, null);
            holder.redIcon = (ImageView) convertView.findViewById(R.id.iv_di);
            holder.dingIcon = (ImageView) convertView.findViewById(R.id.iv_ding);
            holder.zuoIcon = (ImageView) convertView.findViewById(R.id.iv_zuo);
            holder.huiIcon = (ImageView) convertView.findViewById(R.id.iv_hui);

            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.rl_pic);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_all_order_pic);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.picLayout.setLayoutParams(itemParams);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_nightclub_name);
            holder.gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.averageText = (TextView) convertView.findViewById(R.id.tv_average);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.sinceText = (TextView) convertView.findViewById(R.id.tv_since);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceStateText = (TextView) convertView.findViewById(R.id.tv_price_state);

            holder.parkIcon = (ImageView) convertView.findViewById(R.id.iv_park);
            holder.wifiIcon = (ImageView) convertView.findViewById(R.id.iv_wifi);

            // Set once at inflation and not changed when binding.
            holder.sinceText.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NightclubInfo info = nightclubs.get(position);
        // The state icon shows only for venues that are not open.
        if (info.isOpen()) {
            holder.stateIcon.setVisibility(View.GONE);
        } else {
            holder.stateIcon.setVisibility(View.VISIBLE);
        }

        // Uri.parse needs a non-null image URL. The load is sized to the picture and given rounded
        // corners.
        Glide.with(activity)
                .load(Uri.parse(info.getNightclubimageurl()))
                .override(imageWidth, imageHeight)
                .placeholder(R.drawable.icon_city_loading)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
                .into(holder.picView);

        holder.nameText.setText(info.getNightclubname());
        holder.gradeText.setText(info.getCommentaverage());
        holder.averageText.setText(info.getCommentnum() + "点评");
        // Distance is cleared when missing so a recycled row does not keep the old value.
        if (TextUtils.isEmpty(info.getNightclubdistance())) {
            holder.distanceText.setText("");
        } else {
            holder.distanceText.setText(DistanceFormatter.formatDistance("", info.getNightclubdistance()));
        }

        //统计显示的标签数量,用于计算名称可用宽度
        int visibleCount = 1;
        // visibleCount starts at 1 and drops to 0 when the red icon is hidden, so after this block
        // it counts that icon.
        if (info.isHasRed()) {
            holder.redIcon.setVisibility(View.VISIBLE);
        } else {
            visibleCount--;
            holder.redIcon.setVisibility(View.GONE);
        }

        // KTV and BKTV venues may show the ding icon, and BAR and BAR9 venues the zuo icon.
        // Contract types 2 and 3 hide it, and the other of the two icons is always hidden. Each of
        // these four types adds one slot to visibleCount whether or not its icon ends up visible.
        // getNightclubtype must not return null, since a switch on a null enum throws
        // NullPointerException.
        switch (info.getNightclubtype()) {
            case KTV:
            case BKTV:
                visibleCount++;
                if (info.getContracttype() == 2 || info.getContracttype() == 3) {
                    holder.dingIcon.setVisibility(View.GONE);
                } else {
                    holder.dingIcon.setVisibility(View.VISIBLE);
                }

                holder.zuoIcon.setVisibility(View.GONE);
                break;
            case BAR:
            case BAR9:
                visibleCount++;
                if (info.getContracttype() == 2 || info.getContracttype() == 3) {
                    holder.zuoIcon.setVisibility(View.GONE);
                } else {
                    holder.zuoIcon.setVisibility(View.VISIBLE);
                }

                holder.dingIcon.setVisibility(View.GONE);
                break;
        }

        // Contract types 2 and 4 show the hui icon and add a slot.
        if (info.getContracttype() == 2 || info.getContracttype() == 4) {
            visibleCount++;
            holder.huiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.huiIcon.setVisibility(View.GONE);
        }

        //设置吧名称的长度,动态适配名称宽度
        int screenWidth = ScreenUtils.getScreenWidth((Context) activity);
        int rightMargin = DensityUtils.dip2px(activity, 24.0F);
        // The width left for the name is the screen minus the picture, a 24 dp right margin and 26
        // dp per counted badge. At 1080 px, with dip2px scaling by 3 and two badges, that is 1080
        // - 272 - 72 - 156 = 580 px. A name measuring wider is capped at 580 px, and a narrower
        // one wraps its content.
        int widthLeft = screenWidth - imageWidth - rightMargin - DensityUtils.dip2px(activity, visibleCount * 26);
        int nameWidth = (int) ViewUtils.measureTextWidth(activity, info.getNightclubname(), 16);
        if (nameWidth > widthLeft) {
            // New LayoutParams are made on each bind because the width differs from row to row.
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(widthLeft, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.priceText.setText(info.getMinimum());
        holder.priceStateText.setText(info.getMinimum());
        holder.priceText.setText(info.getMinimum());

        // Wifi and parking icons are set both ways every time, so recycled rows match the current
        // venue.
        if (info.isHasWifi()) {
            holder.wifiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.wifiIcon.setVisibility(View.GONE);
        }
        if (info.isHasPark()) {
            holder.parkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.parkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView redIcon, dingIcon;
        public ImageView zuoIcon, huiIcon;
        public TextView nameText, gradeText, averageText, sinceText;
        public TextView distanceText, priceText, priceStateText;
        public ImageView parkIcon, wifiIcon, stateIcon;
        public ImageView picView;
        public RelativeLayout picLayout;
    }
}
