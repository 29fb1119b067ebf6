/*
 * Binds a list of RoomInfoBean rooms to list rows. Each row shows a rounded room picture, the
 * name, a people count, the minimum spend and an optional set-meal name. setItems stores the list
 * and asks the list to redraw, and getCount and getView read that stored list. A view holder kept
 * in each row's tag saves repeated findViewById lookups on recycled rows. The picture box size is
 * fixed once from the screen width, and a row click hands its room to the listener given through
 * setListener.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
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
import com.ralvedex.goplay.bean.RoomInfoBean;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.List;

/**
 * 包厢自定义适配器
 */
public class RoomAdapter extends GPBaseListAdapter {
    private List<RoomInfoBean> rooms;
    /**
     * Read only when a row is clicked, so a listener set after rows are bound still receives their
     * clicks.
     */
    private OnRoomClickListener listener;
    /**
     * Scales a 200-wide slot of a 750-wide design to the screen: on a 1080 px screen, 1080 / 750 *
     * 200 = 288 px. Field initializers run after the base constructor, so context must already be
     * set by then.
     */
    private final int imageWidth = (int) (ScreenUtils.getScreenWidth(context) / 750f * 200);
    /**
     * Keeps the 200:144 design ratio: 288 / 200 * 144 = 207.36, truncated to 207.
     */
    private final int imageHeight = (int) (imageWidth / 200f * 144);
    /**
     * Scratch slot, reset and refilled on each getView call for the row being bound.
     */
    private RoomItemHolder holder;
    private LinearLayout.LayoutParams picLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    public RoomAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public void setItems(List<?> ls) {
        rooms = (List<RoomInfoBean>) ls;
        notifyDataSetChanged();
    }

    @Override
    public List<RoomInfoBean> getItems() {
        return rooms;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new RoomItemHolder();
            view = View.inflate(context, R.layout.layout_room_item, null);
            holder.picLayout = (RelativeLayout) view.findViewById(R.id.rl_room_pic);
            holder.roomImage = (ImageView) view.findViewById(R.id.iv_room);
            holder.bookImage = (ImageView) view.findViewById(R.id.iv_book_0);
            // The picture box size is applied only when a row is inflated; recycled rows keep it.
            holder.picLayout.setLayoutParams(picLayoutParams);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.setmealText = (TextView) view.findViewById(R.id.tv_setmealname);
            holder.peopleText = (TextView) view.findViewById(R.id.tv_people);
            holder.lowPriceText = (TextView) view.findViewById(R.id.tv_islow);
            holder.bookedPriceText = (TextView) view.findViewById(R.id.tv_booked_price);
            holder.bookedText = (TextView) view.findViewById(R.id.tv_booked);
            view.setTag(holder);
        } else {
            holder = (RoomItemHolder) view.getTag();
        }

        final RoomInfoBean room = rooms.get(position);
        // override requests the image at the slot size, so the decoded bitmap matches the box it
        // is drawn into.
        Glide.with(activity)
                .load(room.getListimg())
                .override(imageWidth, imageHeight)
                .placeholder(R.drawable.icon_city_loading)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
                .into(holder.roomImage);
        holder.nameText.setText(room.getRoomname());
        holder.peopleText.setText("适合:" + room.getPeoplenum() + "人");
        // Clears the booked price unless the discount flag is exactly the string "1"; a null flag
        // also clears it.
        if (!"1".equals(room.getIsdiscount())) {
            holder.bookedPriceText.setText("");
        }
        holder.lowPriceText.setText("低消:¥" + room.getLowmoney());
        // Null and empty set-meal names both blank the text instead of showing empty parentheses.
        if (TextUtils.isEmpty(room.getSetmealname())) {
            holder.setmealText.setText("");
        } else {
            holder.setmealText.setText("(" + room.getSetmealname() + ")");
        }

        // room is final so the anonymous listener captures this row's bean; the click listener is
        // replaced on every bind because a recycled row shows a different room.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRoomSelected(room);
            }
        });
        return view;
    }

    private class RoomItemHolder {
        public ImageView roomImage;
        public ImageView bookImage;
        public TextView nameText;
        public TextView setmealText;
        public TextView peopleText;
        public TextView lowPriceText;
        public TextView bookedPriceText;
        public TextView bookedText;
        public RelativeLayout picLayout;
    }

    public interface OnRoomClickListener {
        public void onRoomClicked(RoomInfoBean roomInfoBean);

        public void onRoomSelected(RoomInfoBean roomInfoBean);
    }
}
