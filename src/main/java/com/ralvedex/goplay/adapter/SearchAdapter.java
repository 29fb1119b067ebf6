/*
 * Binds NightclubInfo results to list rows. Each row shows a rounded picture, the name with
 * feature icons, a rating, a comment count, the minimum price, the open state, Wi-Fi and parking
 * icons, the distance and the address. Row geometry is derived once from the screen width in field
 * initializers and applied only when a row is inflated; recycled rows get their holder back from
 * the view tag. On each bind, getView first decides which icons beside the name are visible and
 * counts them. It then limits the name's width so the name and those icons fit beside the picture,
 * and finally fills in the text and image.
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

public class SearchAdapter extends GPBaseListAdapter {
    private List<NightclubInfo> nightclubs;
    /**
     * A 208-wide slot of a 750-wide design: on a 1080 px screen, 1080 / 750 * 208 = 299.52,
     * truncated to 299.
     */
    private int itemWidth = (int) (ScreenUtils.getScreenWidth(context) / 750d * 208);
    /**
     * Left padding of the picture box, 20 units of the 208: 299 / 208 * 20 = 28.75, truncated to
     * 28.
     */
    private int padding = (int) (itemWidth / 208d * 20);
    /**
     * Row height keeps a 188:140 ratio to itemWidth: 299 / 188 * 140 = 222.66, truncated to 222.
     * The image load below requests this same size.
     */
    private final int itemHeight = (int) (itemWidth / 188d * 140);
    private SearchItemHolder holder;
    private LinearLayout.LayoutParams moduleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
    /**
     * Uses the same height formula as itemHeight, so the picture box and the module row are
     * equally tall.
     */
    private LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth / 188d * 140));

    public SearchAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return nightclubs != null ? nightclubs.size() : 0;
    }

    @Override
    public void setItems(List<?> ls) {
        nightclubs = (List<NightclubInfo>) ls;
        notifyDataSetChanged();
    }

    @Override
    public List<NightclubInfo> getItems() {
        return nightclubs;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new SearchItemHolder();
            view = View.inflate(context, R.layout.layout_barlist_item, null);
            holder.diIcon = (ImageView) view.findViewById(R.id.iv_di);
            holder.dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
            holder.zuoIcon = (ImageView) view.findViewById(R.id.iv_zuo);
            holder.huiIcon = (ImageView) view.findViewById(R.id.iv_hui);
            holder.module = (LinearLayout) view.findViewById(R.id.ll_module);
            holder.module.setLayoutParams(moduleParams);
            holder.picLayout = (RelativeLayout) view.findViewById(R.id.rl_pic);
            holder.orderPic = (ImageView) view.findViewById(R.id.iv_all_order_pic);
            holder.picLayout.setLayoutParams(picParams);
            // Padding is set on the left only, once per inflated row.
            holder.picLayout.setPadding(padding, 0, 0, 0);
            holder.stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            holder.nameText = (TextView) view.findViewById(R.id.tv_nightclub_name);
            holder.gradeText = (TextView) view.findViewById(R.id.tv_grade);
            holder.averageText = (TextView) view.findViewById(R.id.tv_average);
            holder.rmbText = (TextView) view.findViewById(R.id.tv_rmb);
            holder.sinceText = (TextView) view.findViewById(R.id.tv_since);
            holder.priceText = (TextView) view.findViewById(R.id.tv_price);
            holder.priceStateText = (TextView) view.findViewById(R.id.tv_price_state);
            holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
            holder.addressText = (TextView) view.findViewById(R.id.tv_address);
            holder.parkIcon = (ImageView) view.findViewById(R.id.iv_park);
            holder.wifiIcon = (ImageView) view.findViewById(R.id.iv_wifi);
            view.setTag(holder);
        } else {
            holder = (SearchItemHolder) view.getTag();
        }

        NightclubInfo nightclub = nightclubs.get(position);
        // number of module icons shown next to the name
        int countModule = 0;
        // The red marker adds one icon to the count when present.
        if (nightclub.isHasRed()) {
            countModule++;
            holder.diIcon.setVisibility(View.VISIBLE);
        } else {
            holder.diIcon.setVisibility(View.GONE);
        }
        // KTV and BKTV use the ding icon and hide zuo; BAR and BAR9 use the zuo icon and hide
        // ding. Each of these four types adds one to the count even when contract type 2 or 3
        // hides its icon. Any other type adds nothing and leaves both icons as they were.
        switch (nightclub.getNightclubtype()) {
            case BKTV:
            case KTV:
                countModule++;
                if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 3) {
                    holder.dingIcon.setVisibility(View.GONE);
                } else {
                    holder.dingIcon.setVisibility(View.VISIBLE);
                }
                holder.zuoIcon.setVisibility(View.GONE);
                break;
            case BAR:
            case BAR9:
                countModule++;
                if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 3) {
                    holder.zuoIcon.setVisibility(View.GONE);
                } else {
                    holder.zuoIcon.setVisibility(View.VISIBLE);
                }
                holder.dingIcon.setVisibility(View.GONE);
                break;
        }
        // Contract types 2 and 4 show the hui icon, so type 2 shows hui while hiding ding or zuo.
        if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 4) {
            countModule++;
            holder.huiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.huiIcon.setVisibility(View.GONE);
        }

        // Space left for the name is the screen width minus the picture, 24 dp of margins and 26
        // dp per counted icon. If 24 dp gives 72 px and 26 dp gives 78 px, three icons on a 1080
        // px screen leave 1080 - 299 - 72 - 234 = 475 px.
        int maxLength = ScreenUtils.getScreenWidth((Context) activity) - itemWidth - DensityUtils.dip2px(activity, 24.0F) - DensityUtils
                .dip2px(activity, countModule * 26);
        // Width the name would take at text size 16, as measured by ViewUtils.
        int length = (int) ViewUtils.measureTextWidth(activity, nightclub.getNightclubname(), 16);
        // A name wider than the space gets a fixed width of maxLength so the icons after it stay
        // on screen. Otherwise the name wraps its content, which also resets a fixed width left on
        // a recycled row.
        if (length > maxLength) {
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(maxLength, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Both labels are set visible on every bind, so a recycled row always shows the price
        // labels.
        holder.sinceText.setVisibility(View.VISIBLE);
        holder.rmbText.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(Uri.parse(nightclub.getNightclubimageurl()))
                .override(itemWidth, itemHeight)
                .placeholder(R.drawable.icon_city_loading)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
                .into(holder.orderPic);
        holder.nameText.setText(nightclub.getNightclubname());
        holder.gradeText.setText(nightclub.getCommentaverage());
        holder.averageText.setText(nightclub.getCommentnum() + "点评");
        holder.sinceText.setText("起");
        holder.priceText.setText(nightclub.getMinimum());
        holder.priceStateText.setText("¥");

        // The state icon is shown only when the nightclub is not open.
        if (nightclub.isOpen()) {
            holder.stateIcon.setVisibility(View.GONE);

        } else {
            holder.stateIcon.setVisibility(View.VISIBLE);
        }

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

        // isEmpty treats null the same as an empty string; either one hides the distance.
        if (TextUtils.isEmpty(nightclub.getNightclubdistance())) {
            holder.distanceText.setVisibility(View.GONE);
        } else {
            holder.distanceText.setVisibility(View.VISIBLE);
            // Formatting is left to DistanceFormatter, called with an empty first argument.
            holder.distanceText.setText(DistanceFormatter.formatDistance("", nightclub.getNightclubdistance()));
        }
        holder.addressText.setText("地址:" + nightclub.getNightclubaddress());

        return view;
    }

    /**
     * Holds row subviews looked up once at inflation; module and picLayout are kept so their
     * layout params can be set.
     */
    private class SearchItemHolder {
        public ImageView diIcon;
        public ImageView dingIcon;
        public ImageView zuoIcon;
        public ImageView huiIcon;
        public ImageView orderPic;
        public ImageView stateIcon;
        public ImageView parkIcon;
        public ImageView wifiIcon;
        public TextView nameText;
        public TextView gradeText;
        public TextView averageText;
        public TextView rmbText;
        public TextView sinceText;
        public TextView priceStateText;
        public TextView priceText;
        public TextView addressText;
        public TextView distanceText;
        public LinearLayout module;
        public RelativeLayout picLayout;
    }
}
