/*
 * Shows hot cities in a grid-like list whose item height keeps a 111:89 image ratio. Each row
 * loads the city image with rounded corners, turning it grayscale first when the city is not open,
 * and shows the city name.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.HeatCityBean;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.GrayscaleTransformation;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class HotCityAdapter extends BaseAdapter<HeatCityBean> {
    private AbsListView.LayoutParams itemParams;
    public HotCityAdapter(Context context) {
        super(context);
        final int imageActualWidth = 111;
        final int imageActualHeight = 89;

        // Height is a third of the screen width minus 20 dp, scaled by 89/111; e.g. 1080 px with
        // 20 dp = 60 px gives (1080-60)/3 = 340 and 340/111*89 = 272.6, truncated to 272.
        int itemHeight = ( int ) ((ScreenUtils.getScreenWidth(context)-DensityUtils.dip2px(context,20))/3/(float)imageActualWidth*imageActualHeight);
        itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_city;
    }

    @Override
    public void bindView(View convertView, int position) {
        // The shared params are applied on every bind so each row gets the computed height.
        convertView.setLayoutParams(itemParams);

        HeatCityBean bean = getItems().get(position);
        ImageView imageView = (ImageView) findView(convertView, R.id.iv_city);
        TextView text = (TextView) findView(convertView,R.id.tv_city);
        if (bean.isOpen()) {
            Glide.with(context).load(Uri.parse(bean.getImageurl()))
                    .bitmapTransform(new Transformation[] {
                            new RoundedCornersTransformation(context)
                    }).placeholder(R.mipmap.image_loading).into(imageView);
        } else {
            // A city that is not open is turned grayscale before its corners are rounded, and the
            // placeholder shows while loading.
            Glide.with(context).load(Uri.parse(bean.getImageurl()))
                    .bitmapTransform(new Transformation[] {
                            new GrayscaleTransformation(context),
                                    new RoundedCornersTransformation(context)
                            }).placeholder(R.mipmap.image_loading).into(imageView);
        }

        text.setText(bean.getCity());
    }
}
