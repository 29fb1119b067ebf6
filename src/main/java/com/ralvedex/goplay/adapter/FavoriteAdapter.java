/*
 * Binds a list of nightclubs to rows showing a rounded image loaded with Glide, the name, score,
 * comment count, minimum price, address, distance and feature icons. Image and row sizes are
 * computed once from the screen width. Each bind then sets the icon visibilities from the club's
 * flags, type and contract type, counts the icons beside the name, and caps the name width so the
 * name and icons fit beside the picture.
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

public class FavoriteAdapter extends GPBaseListAdapter {

	/**
	 * Row views looked up once and stored as the row's tag.
	 */
	protected class NightclubHolder {
		public ImageView picture;
		public TextView nameText;
		public TextView gradeText;
		public TextView averageText;
		public TextView sinceText;
		public TextView rmbText;
		public TextView priceText;
		public TextView addressText;
		public ImageView stateIcon;
		public ImageView wifiIcon;
		public ImageView parkIcon;
		public TextView distanceText;
		public ImageView redIcon;
		public ImageView dingIcon;
		public ImageView zuoIcon;
		public ImageView huiIcon;
		public LinearLayout moduleLayout;
		public RelativeLayout picLayout;
	}

	/**
	 * Holder of the most recently bound row; each getView overwrites it.
	 */
	private NightclubHolder holder;

	private List<NightclubInfo> nightclubs;

	private LinearLayout.LayoutParams imageParams;
	/** 模块imageView 宽 */
	private int imageWidth = (int) (ScreenUtils.getScreenWidth(context) / 750f * 208);
	/**
	 * Field initialisers run after the base constructor, so context is already set when imageWidth
	 * is computed. The height keeps a 188:140 ratio: a 750 px screen gives 208 px wide, and 208 /
	 * 188 * 140 = 154.9, truncated to 154 px high.
	 */
	private final int imageHeight = (int) (imageWidth / 188f * 140);
	/**
	 * Lets the module layout span the row width at the image height.
	 */
	private LinearLayout.LayoutParams fullWidthParams;

	public FavoriteAdapter(Activity activity) {
		super(activity);
		fullWidthParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);

		// Same size as imageWidth by imageHeight; the height is computed again with the same
		// formula.
		imageParams = new LinearLayout.LayoutParams(imageWidth,
				(int) (imageWidth / 188f * 140));
	}

	@Override
	public int getCount() {
		return nightclubs != null ? nightclubs.size() : 0;
	}

	@Override
	public void setItems(List<?> data) {
		nightclubs = (List<NightclubInfo>) data;
		this.notifyDataSetChanged();
	}

	@Override
	public List<NightclubInfo> getItems() {
		return nightclubs;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new NightclubHolder();
			convertView = View.inflate(context, R.layout.layout_barlist_item,
					null);

			holder.redIcon = (ImageView) convertView.findViewById(R.id.iv_di);
			holder.dingIcon = (ImageView) convertView
					.findViewById(R.id.iv_ding);
			holder.zuoIcon = (ImageView) convertView.findViewById(R.id.iv_zuo);
			holder.huiIcon = (ImageView) convertView.findViewById(R.id.iv_hui);
			holder.moduleLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_module);
			holder.picLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_pic);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.iv_state);

			// Sizes are applied only at inflation because they are the same for every item.
			holder.moduleLayout.setLayoutParams(fullWidthParams);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.iv_all_order_pic);
			holder.picLayout.setLayoutParams(imageParams);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_nightclub_name);
			holder.gradeText = (TextView) convertView
					.findViewById(R.id.tv_grade);
			holder.averageText = (TextView) convertView
					.findViewById(R.id.tv_average);
			holder.rmbText = (TextView) convertView.findViewById(R.id.tv_rmb);
			holder.sinceText = (TextView) convertView
					.findViewById(R.id.tv_since);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tv_distance);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.parkIcon = (ImageView) convertView
					.findViewById(R.id.iv_park);
			holder.wifiIcon = (ImageView) convertView
					.findViewById(R.id.iv_wifi);
			convertView.setTag(holder);
		} else {
			holder = (NightclubHolder) convertView.getTag();
		}

		NightclubInfo barInfo = nightclubs.get(position);
		// Reset on every bind because rows are recycled.
		holder.sinceText.setVisibility(View.VISIBLE);
		holder.rmbText.setVisibility(View.VISIBLE);
		// Loads the image at the fixed image size, showing a placeholder until it is ready, with
		// rounded corners applied.
		Glide.with(context)
				.load(Uri.parse(barInfo.getNightclubimageurl()))
				.override(imageWidth, imageHeight)
				.placeholder(R.drawable.icon_city_loading)
				.bitmapTransform(new Transformation[] { new RoundedCornersTransformation(context) }).into(holder.picture);

		holder.nameText.setText(barInfo.getNightclubname());
		holder.gradeText.setText(barInfo.getCommentaverage() + "分");
		holder.averageText.setText(barInfo.getCommentnum() + "点评");
		holder.sinceText.setText("起");
		holder.priceText.setText(barInfo.getMinimum());

		// The state icon shows only when the club is not open.
		if (barInfo.isOpen()) {
			holder.stateIcon.setVisibility(View.GONE);
		} else {
			holder.stateIcon.setVisibility(View.VISIBLE);
		}

		if (barInfo.isHasWifi()) {
			holder.wifiIcon.setVisibility(View.VISIBLE);
		} else {
			holder.wifiIcon.setVisibility(View.GONE);
		}

		if (barInfo.isHasPark()) {
			holder.parkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.parkIcon.setVisibility(View.GONE);
		}

		// Hidden when the distance is null or empty; otherwise it is formatted with an empty
		// prefix.
		if (TextUtils.isEmpty(barInfo.getNightclubdistance())) {
			holder.distanceText.setVisibility(View.GONE);
		} else {
			holder.distanceText.setVisibility(View.VISIBLE);
			String distance = barInfo.getNightclubdistance();
			holder.distanceText.setText(DistanceFormatter.formatDistance("",
					distance));
		}

		// 图标
		/** 名称右侧显示的图标数 */
		int iconCount = 0;
		// The red icon takes one slot beside the name.
		if (barInfo.isHasRed()) {
			holder.redIcon.setVisibility(View.VISIBLE);
			iconCount++;
		} else {
			holder.redIcon.setVisibility(View.GONE);
		}
		// Bar types may show the zuo icon and KTV types the ding icon; contract types 2 and 3 hide
		// that icon. Either type adds one slot to iconCount.
		switch (barInfo.getNightclubtype()) {
		case BAR:
		case BAR9:
			iconCount++;
			if (barInfo.getContracttype() == 2
					|| barInfo.getContracttype() == 3) {
				holder.zuoIcon.setVisibility(View.GONE);
			} else {
				holder.zuoIcon.setVisibility(View.VISIBLE);
			}
			holder.dingIcon.setVisibility(View.GONE);
			break;
		case KTV:
		case BKTV:
			iconCount++;
			if (barInfo.getContracttype() == 2
					|| barInfo.getContracttype() == 3) {
				holder.dingIcon.setVisibility(View.GONE);
			} else {
				holder.dingIcon.setVisibility(View.VISIBLE);
			}
			holder.zuoIcon.setVisibility(View.GONE);
			break;
		}
		// Contract types 2 and 4 show the hui icon and add a slot.
		if (barInfo.getContracttype() == 2 || barInfo.getContracttype() == 4) {
			iconCount++;
			holder.huiIcon.setVisibility(View.VISIBLE);
		} else {
			holder.huiIcon.setVisibility(View.GONE);
		}
		holder.addressText.setText("地址:" + barInfo.getNightclubaddress());

		// Room left for the name is the screen width minus the image width, 24 dp, and 26 dp per
		// icon. With a 1080 px screen, a 299 px image and two icons, if dip2px gives 72 px and 156
		// px, the room is 1080 - 299 - 72 - 156 = 553 px.
		int groutnWidth = ScreenUtils.getScreenWidth((Context) activity)
				- imageWidth
				- DensityUtils.dip2px(activity, 24)
				- DensityUtils.dip2px(activity, iconCount * 26);
		// Measures the name at text size 16 so it can be compared with that room.
		int textNameWidth = (int) ViewUtils.measureTextWidth(activity,
				barInfo.getNightclubname(), 16);
		// A name wider than the room gets that fixed width, otherwise the name wraps its content.
		// New params are set on every bind, so a recycled row is reset.
		if (textNameWidth > groutnWidth) {
			// 根据宽度控制
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(groutnWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.nameText.setLayoutParams(param);
		} else {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.nameText.setLayoutParams(param);
		}
		return convertView;
	}

}
