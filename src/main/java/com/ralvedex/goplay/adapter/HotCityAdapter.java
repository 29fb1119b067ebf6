/*
 * Fills a grid of popular cities, each cell showing a city image and its name. Images of open
 * cities get rounded corners, and those of all other cities are turned gray. Cell size is computed
 * once in the constructor and used both as the cell's layout height and as the Glide target size.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.GrayscaleTransformation;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.List;

public class HotCityAdapter extends GPBaseListAdapter {
    private List<HeatCityBean> cities;
    private CityViewHolder holder;
    private final int itemWidth, itemHeight;
    private AbsListView.LayoutParams itemParams;

    public HotCityAdapter(Activity activity) {
        super(activity);
        // Three cells share the screen width less 20 dp. For example, a 1080 px screen where 20 dp
        // is 60 px gives (1080 - 60) / 3 = 340 px, and a height of 340 / 111 * 89 = 272.6,
        // truncated to 272 px.
        itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 20)) / 3;
        itemHeight = (int) (itemWidth / 111f * 89);
        // AbsListView params, because the cells belong to an adapter view; each cell fills its
        // column's width at the fixed height.
        itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);

    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public void setItems(List<?> items) {
        this.cities = (List<HeatCityBean>) items;
        notifyDataSetChanged();
    }

    @Override
    public List<HeatCityBean> getItems() {
        return cities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {

            holder = new CityViewHolder();
            convertView = View.inflate(context, R.layout.view_hot_city, null);

            // Params are set only on newly inflated cells; recycled cells keep them.
            convertView.setLayoutParams(itemParams);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_city);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // Open cities load with RoundedCornersTransformation, and all others with
        // GrayscaleTransformation.
        if (cities.get(position).isOpen()) {
            Glide.with(context).load((Uri.parse(cities.get(position).getImageurl())))
                    .override(itemWidth, itemHeight).bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)}).placeholder(R.drawable.icon_city_loading).into(holder.imageView);
        } else {
            Glide.with(context).load((Uri.parse(cities.get(position).getImageurl())))
                    .override(itemWidth, itemHeight).bitmapTransform(new Transformation[]{new GrayscaleTransformation(context)}).placeholder(R.drawable.icon_city_loading).into(holder.imageView);
        }

        // The city name is bound on every call, so recycled cells show the current city.
        holder.nameView.setText(cities.get(position).getCity());
        return convertView;
    }

    class CityViewHolder {
        public ImageView imageView;
        public TextView nameView;
    }
}
