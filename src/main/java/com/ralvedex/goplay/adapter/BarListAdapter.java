/*
 * Binds a list of NightclubInfo records to venue rows showing a rounded thumbnail, a closed-state
 * badge, rating, review count, minimum price, distance, address, wifi and parking icons, and a row
 * of tag icons beside the name. setItems stores the list and refreshes, getCount and getView read
 * it, and getView reuses each row's child views through a holder kept in the view tag. Image and
 * block sizes are computed once per adapter from the screen width. The name's width is recomputed
 * for every row so it leaves room for however many tag icons that row shows.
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
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ViewUtils;

import java.util.List;

/**
 * 酒吧列表适配器
 */
public class BarListAdapter extends GPBaseListAdapter {

    private List<NightclubInfo> nightclubs;
    private BarListViewHolder holder;

    public BarListAdapter(Activity context) {
        super(context);
    }

    /**
     * Scales a 189-wide design element on a 750-wide layout to the real screen; on a 1080-pixel
     * screen this is 1080 / 750 * 189 = 272.
     */
    private int imageWidth = (int) (ScreenUtils.getScreenWidth(context) / 750f * 189);
    /**
     * Keeps the 189:140 design ratio, so a 272 width gives 201; Glide also resizes the thumbnail
     * to this width and height.
     */
    private final int imageHeight = (int) (imageWidth / 189f * 140);
    /**
     * One params object is shared by every inflated row, so all rows get the same block height.
     */
    private LinearLayout.LayoutParams moduleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);//模块布局的高度
    /**
     * Uses a 4:3 ratio rather than imageHeight, so a 272 width gives a picture area 204 high.
     */
    private LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, (int) (imageWidth / 4f * 3));//图片的高度和宽度

    @Override
    public int getCount() {
        // An unset list counts as empty, so no rows are shown before setItems.
        return nightclubs == null ? 0 : nightclubs.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<?> list) {
        // Stores the given list itself with an unchecked cast; elements that are not NightclubInfo
        // only fail when getView reads them.
        nightclubs = (List<NightclubInfo>) list;
        notifyDataSetChanged();
    }

    @Override
    public List<NightclubInfo> getItems() {
        return nightclubs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        // Counts the tag icons beside the name: the red dot, the bar or KTV slot and the hui icon,
        // giving 0 to 3; the width calculation below reserves room for each one.
        int type = 0;// 标题右侧显示的图标数量
        // A new row looks up its child views once and applies the shared size params; a recycled
        // row takes its holder back from the tag.
        if (convertView == null) {
            holder = new BarListViewHolder();
            convertView = View.inflate(context, R.layout.layout_barlist_item, null);

            holder.redIcon = (ImageView) convertView.findViewById(R.id.iv_di);
            holder.dingIcon = (ImageView) convertView.findViewById(R.id.iv_ding);
            holder.zuoIcon = (ImageView) convertView.findViewById(R.id.iv_zuo);
            holder.huiIcon = (ImageView) convertView.findViewById(R.id.iv_hui);

            holder.moduleLayout = (LinearLayout) convertView.findViewById(R.id.ll_module);
            holder.moduleLayout.setLayoutParams(moduleParams);

            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.rl_pic);
            holder.nightclubPic = (ImageView) convertView.findViewById(R.id.iv_all_order_pic);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.picLayout.setLayoutParams(imageParams);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_nightclub_name);

            holder.gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.averageText = (TextView) convertView.findViewById(R.id.tv_average);
            holder.rmbText = (TextView) convertView.findViewById(R.id.tv_rmb);
            holder.sinceText = (TextView) convertView.findViewById(R.id.tv_since);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);

            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);

            holder.parkIcon = (ImageView) convertView.findViewById(R.id.iv_park);
            holder.wifiIcon = (ImageView) convertView.findViewById(R.id.iv_wifi);

            convertView.setTag(holder);
        } else {
            holder = (BarListViewHolder) convertView.getTag();
        }

        // Position must be below getCount, which the list view ensures, since get throws on an
        // out-of-range index.
        NightclubInfo nightclub = nightclubs.get(position);

        // 营业状态  true 营业
        if (nightclub.isOpen()) {
            // Every visibility here is set in both branches because a recycled row still carries
            // the previous row's state.
            holder.stateIcon.setVisibility(View.GONE);
        } else {
            holder.stateIcon.setVisibility(View.VISIBLE);
        }

        holder.sinceText.setVisibility(View.VISIBLE);
        holder.rmbText.setVisibility(View.VISIBLE);

        // Loads the thumbnail at imageWidth by imageHeight with rounded corners, showing the
        // loading icon until the image arrives.
        Glide.with(context)
                .load(Uri.parse(nightclub.getNightclubimageurl()))
                .override(imageWidth, imageHeight)
                .placeholder(R.drawable.icon_city_loading)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
                .into(holder.nightclubPic);

        // Appends the unit to the rating, e.g. an average of 4.5 shows as 4.5分.
        holder.gradeText.setText(nightclub.getCommentaverage() + "分");
        holder.averageText.setText(nightclub.getCommentnum() + "点评");
        holder.sinceText.setText("起");
        holder.priceText.setText(nightclub.getMinimum());


        if (nightclub.isHasWifi()) {
            holder.wifiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.wifiIcon.setVisibility(View.GONE);
        }
        if (nightclub.isHasPark()) {
            holder.parkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.parkIcon.setVisibility(View.GONE);
        }

        // 判断是红点 订  座 汇
        if (nightclub.isHasRed()) {
            holder.redIcon.setVisibility(View.VISIBLE);
            type += 1;
        } else {
            holder.redIcon.setVisibility(View.GONE);
        }

        // Bar types count one icon slot and show zuo unless the contract type is 2 or 3; KTV types
        // do the same with ding; each case hides the other icon.
        switch (nightclub.getNightclubtype()) {

            case BAR:// 酒吧
            case BAR9:
                type += 1;

                if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 3) {
                    holder.zuoIcon.setVisibility(View.GONE);
                } else {
                    holder.zuoIcon.setVisibility(View.VISIBLE);
                }

                holder.dingIcon.setVisibility(View.GONE);
                break;

            case KTV:// KTV
            case BKTV:
                type += 1;

                if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 3) {
                    holder.dingIcon.setVisibility(View.GONE);
                } else {
                    holder.dingIcon.setVisibility(View.VISIBLE);
                }

                holder.zuoIcon.setVisibility(View.GONE);
                break;
        }

        //汇图标
        if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 4) {
            type += 1;
            holder.huiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.huiIcon.setVisibility(View.GONE);
        }

        // 判断距离
        if (TextUtils.isEmpty(nightclub.getNightclubdistance())) {
            holder.distanceText.setVisibility(View.GONE);
        } else {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText(DistanceFormatter.formatDistance("", nightclub.getNightclubdistance()));
        }

        holder.nameText.setText(nightclub.getNightclubname());
        holder.addressText.setText("地址:" + nightclub.getNightclubaddress());

        // 设置标题长度
        int availableWidth = ScreenUtils.getScreenWidth((Context) activity) - imageWidth - DensityUtils.dip2px(activity, 24f) - DensityUtils.dip2px(activity, type * 26);

        // Measures the name's text width at size 16 to compare against that room.
        int nameWidth = (int) ViewUtils.measureTextWidth(activity, nightclub.getNightclubname(), 16);

        // A name wider than the room is pinned to the available width; shorter names wrap their
        // content. New params are set on every bind because a recycled row may still hold a fixed
        // width.
        if (nameWidth > availableWidth) {
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(availableWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return convertView;
    }

    /**
     * Holds one row's child views so a recycled row skips findViewById; getView fills it once and
     * stores it in the view tag.
     */
    protected class BarListViewHolder {

        // 红点 订 座 汇 图标
        public ImageView redIcon, dingIcon, zuoIcon, huiIcon;
        // 模块布局
        public LinearLayout moduleLayout;
        // 图片 布局/图片/营业状态
        public RelativeLayout picLayout;
        public ImageView nightclubPic;
        public ImageView stateIcon;
        // 标题
        public TextView nameText;
        // 信息
        public TextView gradeText, averageText, rmbText, sinceText, priceText, distanceText;
        // 地址 - Wifi - 停车位
        public TextView addressText;
        public ImageView parkIcon, wifiIcon;
    }
}
