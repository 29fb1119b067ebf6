/*
 * Feeds a list of bookable rooms into a list adapter, holding either RoomType items or TypesBean
 * items depending on whether the ClubType given at construction is KTV. setItems stores the list
 * in the matching field, getCount reads that same field, and getView inflates or recycles a row,
 * caches its views in a holder, then calls one of two bind methods. The bind methods reach the
 * row's views through the shared holder field that getView assigns just before calling them, so
 * they must only run from getView. Reserve taps go to a single RoomReserveClickListener, using the
 * callback that matches the item type.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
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
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.TypesBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;

import java.util.List;

public class KTVRoomAdapter extends GPBaseListAdapter {
    /**
     * Only one of roomTypes and typesBeans is filled. clubType.isKtv() picks which one in
     * setItems, getCount and getView alike.
     */
    private List<RoomType> roomTypes;
    private List<TypesBean> typesBeans;
    /**
     * Holder of the row currently being bound. getView assigns it and the bind methods read it, so
     * it only has meaning during a getView call.
     */
    private KtvRoomViewHolder holder;
    private RoomReserveClickListener reserveListener;
    /**
     * Fixed at construction. If it changed after setItems, getCount and getView would read the
     * list that setItems did not fill.
     */
    private ClubType clubType;

    private final int itemWidth;
    private final int itemHeight;
    private LinearLayout.LayoutParams fullWidthParams;
    private LinearLayout.LayoutParams itemParams;
    private int leftPadding;


    public KTVRoomAdapter(Activity context, ClubType clubType) {
        super(context);
        this.clubType = clubType;
        // Sizes come from dividing the screen width into 750 units. An item is 208 units wide, 20
        // of which are left padding, and the remaining 188 units of picture keep a 188:140 shape.
        // For a 1080 px screen, itemWidth = 1080 / 750 * 208 = 299, leftPadding = 299 / 208 * 20 =
        // 28 and itemHeight = 299 / 188 * 140 = 222, each truncated by the int cast.
        itemWidth = (int) (ScreenUtils.getScreenWidth(this.context) / 750D * 208);
        leftPadding = (int) (itemWidth / 208D * 20);
        itemHeight = (int) (itemWidth / 188D * 140);

        // Both LayoutParams objects are built once and shared by every inflated row. The module
        // row spans the parent width at the picture height.
        fullWidthParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public void setItems(List<?> mList) {
        // The unchecked cast relies on the caller passing RoomType items for KTV clubs and
        // TypesBean items otherwise. A wrong element type only shows up later, as a
        // ClassCastException when a row is bound.
        if (clubType.isKtv()) {
            roomTypes = (List<RoomType>) mList;
        } else {
            typesBeans = (List<TypesBean>) mList;
        }
        notifyDataSetChanged();
    }

    @Override
    public List<?> getItems() {
        return null;
    }

    @Override
    public int getCount() {
        // A null list on the active side, as before the first setItems, gives zero rows.
        if (clubType.isKtv()) {
            if (roomTypes != null) {
                return roomTypes.size();
            }
        } else {
            if (typesBeans != null) {
                return typesBeans.size();
            }
        }
        return 0;
    }

    public List<RoomType> getRoomTypes() {
        return roomTypes;
    }

    public List<TypesBean> getTypesBeans() {
        return typesBeans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cleared first so a row is never bound through a holder left from an earlier call.
        holder = null;
        if (convertView == null) {
            holder = new KtvRoomViewHolder();
            // A new row has its views looked up once and stored as the view tag. Recycled rows
            // skip the lookups and reuse the tag.
            convertView = View.inflate(context, R.layout.layout_ktv_room_item, null);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv3);
            holder.setmealName = (TextView) convertView.findViewById(R.id.tv_setmealname);
            holder.suggestText = (TextView) convertView.findViewById(R.id.tv_suggest);
            holder.surplusText = (TextView) convertView.findViewById(R.id.tv_surplus);
            holder.llModule = (LinearLayout) convertView.findViewById(R.id.ll_module);
            holder.llModule.setLayoutParams(fullWidthParams);

            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.rl_pic);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_all_order_pic);
            holder.reserveIcon = (ImageView) convertView.findViewById(R.id.iv_isreserve);
            // The picture container takes the precomputed size and left padding, so the image
            // itself gets itemWidth minus leftPadding.
            holder.picLayout.setLayoutParams(itemParams);
            holder.picLayout.setPadding(leftPadding, 0, 0, 0);

            holder.bookedPriceText = (TextView) convertView.findViewById(R.id.tv_booked_price);
            holder.reserveButton = (TextView) convertView.findViewById(R.id.tv_booked);
            convertView.setTag(holder);
        } else {
            holder = (KtvRoomViewHolder) convertView.getTag();
        }
        // 按俱乐部类型绑定 RoomType 或 TypesBean 数据
        if (clubType.isKtv()) {
            bindRoomType(position);

        } else {
            bindTypesBean(position);
        }

        return convertView;
    }

    /**
     * Binds a TypesBean row. Unlike bindRoomType, it shows lowmoney as the price, toggles the
     * reserve icon from isreserve, and sends taps to bktvBook.
     */
    private void bindTypesBean(final int position) {
        final TypesBean bean = typesBeans.get(position);
        holder.goodsName.setText(bean.getGoodsname());
        holder.suggestText.setText("适合人数:" + bean.getPeoplenum());
        String roomnum = bean.getRoomnum();
        // An empty room count leaves the button enabled with a placeholder label. A count of zero
        // or less disables it and switches to the disabled background, and a positive count
        // enables it, so "0" disables and "3" enables. Every branch sets both the enabled state
        // and the background because a recycled row keeps the previous item's state. A non-empty
        // count that is not an integer makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(roomnum)) {
            holder.surplusText.setText("未知");
            holder.reserveButton.setEnabled(true);
            holder.reserveButton.setBackgroundResource(R.drawable.button_bg_shape_old);
        } else {
            holder.surplusText.setText("剩余" + roomnum + "间");
            if (Integer.parseInt(roomnum) <= 0) {
                holder.reserveButton.setEnabled(false);
                holder.reserveButton.setBackgroundResource(R.drawable.booked_disenable_shape);
            } else {
                holder.reserveButton.setEnabled(true);
                holder.reserveButton.setBackgroundResource(R.drawable.button_bg_shape_old);
            }
        }

        // Missing optional texts are reset to empty so a recycled row does not keep the previous
        // item's text.
        if (TextUtils.isEmpty(bean.getSetmealname())) {
            holder.setmealName.setText("");
        } else {
            holder.setmealName.setText("(" + bean.getSetmealname() + ")");
        }

        if (TextUtils.isEmpty(bean.getLowmoney())) {
            holder.bookedPriceText.setText("");
        } else {
            holder.bookedPriceText.setText("¥" + bean.getLowmoney());
        }

        // Only the exact string "1" shows the icon. Null or any other value hides it.
        if ("1".equals(bean.getIsreserve())) {
            holder.reserveIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reserveIcon.setVisibility(View.GONE);
        }

        holder.reserveButton.setText("预    订");
        // The listener is replaced on every bind and captures this row's bean, so a recycled view
        // reports the item it currently shows. reserveListener is read at tap time, so it may be
        // set after binding.
        holder.reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reserveListener != null) {
                    reserveListener.bktvBook(bean);
                }
            }
        });

        // Glide decodes the list image at the item size, with a loading placeholder and rounded
        // corners. Uri.parse needs a non-null listimg.
        Glide.with(context)
                .load(Uri.parse(bean.getListimg()))
                .override(itemWidth, itemHeight)
                .placeholder(R.drawable.icon_city_loading)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
                .into(holder.picView);

    }

    /**
     * Same row layout as bindTypesBean, but the price comes from goodsprice, the reserve icon's
     * visibility is not touched, and taps go to onRoomReserve.
     */
    private void bindRoomType(int position) {
        final RoomType roomType = roomTypes.get(position);
        holder.goodsName.setText(roomType.getGoodsname());
        holder.suggestText.setText("适合:" + roomType.getPeoplenum() + "人");
        String roomnum = roomType.getRoomnum();
        if (TextUtils.isEmpty(roomnum)) {
            holder.surplusText.setText("未知");
            holder.reserveButton.setEnabled(true);
            holder.reserveButton.setBackgroundResource(R.drawable.button_bg_shape_old);
        } else {
            holder.surplusText.setText("剩余" + roomnum + "间");
            if (Integer.parseInt(roomnum) <= 0) {
                holder.reserveButton.setEnabled(false);
                holder.reserveButton.setBackgroundResource(R.drawable.booked_disenable_shape);
            } else {
                holder.reserveButton.setEnabled(true);
                holder.reserveButton.setBackgroundResource(R.drawable.button_bg_shape_old);
            }
        }

        if (TextUtils.isEmpty(roomType.getSetmealname())) {
            holder.setmealName.setText("");
        } else {
            holder.setmealName.setText("(" + roomType.getSetmealname() + ")");
        }

        if (TextUtils.isEmpty(roomType.getGoodsprice())) {
            holder.bookedPriceText.setText("");
        } else {
            holder.bookedPriceText.setText("¥" + roomType.getGoodsprice());
        }
        holder.reserveButton.setText("预订");
        holder.reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reserveListener != null) {
                    reserveListener.onRoomReserve(roomType);
                }
            }
        });

        Glide.with(context)
                .load(Uri.parse(roomType.getListimg()))
                .override(itemWidth, itemHeight)
                .placeholder(R.drawable.icon_city_loading)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
                .into(holder.picView);

    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks, since both click handlers
     * check for null.
     */
    public void setRoomReserveClickListener(RoomReserveClickListener reserveListener) {
        this.reserveListener = reserveListener;
    }

    private class KtvRoomViewHolder {
        public TextView goodsName, surplusText, setmealName;
        public TextView suggestText;
        public TextView bookedPriceText;
        public TextView reserveButton;
        public ImageView picView;
        public ImageView reserveIcon;
        public RelativeLayout picLayout;
        public LinearLayout llModule;
    }

    /**
     * One callback per item type. Which one fires depends on the adapter's clubType.
     */
    public interface RoomReserveClickListener {
        void onRoomReserve(RoomType roomType);

        void bktvBook(TypesBean bean);
    }
}
