/*
 * Shows Specialist items as picture cards, each labelled either as a special room offer or a
 * special goods offer. The constructor computes the card height and the divider-line size from the
 * screen width once. Every newly inflated row shares those layout params. getView picks the label
 * and the shown name from the item's goods type and loads the goods image into the card.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.Specialist;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.List;

/**
 * 特价房台/特价商品自定义适配器
 */
public class SpecialAdapter extends GPBaseListAdapter {
    private List<Specialist> specialists;
    private LinearLayout.LayoutParams lineParams;
    private SpecialItemHolder holder;
    /**
     * Shared by the content layout of every row; built in the constructor.
     */
    private AbsListView.LayoutParams itemParams;

    public SpecialAdapter(Activity activity) {
        super(activity);
        // Card height keeps a 57:41 ratio to the screen width: 1080 / 57 * 41 = 776.8, truncated
        // to 776 px.
        int height = (int) (ScreenUtils.getScreenWidth(context) / 57f * 41);
        itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        // Each divider line is 2/15 of the screen width, 144 px on a 1080 px screen, and 2 dp
        // thick.
        int lineWidth = (int) (ScreenUtils.getScreenWidth(context) / 15f * 2);
        lineParams = new LinearLayout.LayoutParams(lineWidth, DensityUtils.dip2px(activity, 2.0F));
    }

    @Override
    public int getCount() {
        return specialists != null ? specialists.size() : 0;
    }

    @Override
    public void setItems(List<?> ls) {
        specialists = (List<Specialist>) ls;
        notifyDataSetChanged();
    }

    @Override
    public List<Specialist> getItems() {
        return specialists;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new SpecialItemHolder();
            view = View.inflate(context, R.layout.layout_special_item, null);
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
            holder.goodNameText = (TextView) view.findViewById(R.id.tv_good_name);
            holder.contentLayout.setLayoutParams(itemParams);
            holder.picImage = (ImageView) view.findViewById(R.id.iv_pic);
            holder.leftView = view.findViewById(R.id.view_left);
            // Both side lines share one params object, so their sizes always match.
            holder.leftView.setLayoutParams(lineParams);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.rightView = view.findViewById(R.id.view_right);
            holder.rightView.setLayoutParams(lineParams);
            view.setTag(holder);
        } else {
            holder = (SpecialItemHolder) view.getTag();
        }

        Specialist specialist = specialists.get(position);
        // Goods type "0" is a special room and shows the nightclub name; any other value is
        // treated as special goods and shows the goods name.
        if (specialist.getGoodstype().equals("0")) {
            holder.nameText.setText("特价房台");
            holder.goodNameText.setText(specialist.getNightclubname());
        } else {
            holder.nameText.setText("特价商品");
            holder.goodNameText.setText(specialist.getGoodsname());
        }
        // There is no size override here, so Glide sizes the image from the target view.
        Glide.with(activity)
                .load(Uri.parse(specialist.getGoodsimageurl()))
                .placeholder(R.drawable.icon_city_loading)
                .into(holder.picImage);

        return view;
    }

    class SpecialItemHolder {
        public ImageView picImage;
        public TextView nameText;
        public TextView goodNameText;
        public View leftView;
        public View rightView;
        public RelativeLayout contentLayout;
    }
}
