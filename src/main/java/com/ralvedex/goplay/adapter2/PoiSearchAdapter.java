/*
 * List adapter for poi_search_item rows showing each PoiInfo's name and address, plus its distance
 * from the point given to setOrigin once one is set.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.utils2.DistanceFormatter;

public class PoiSearchAdapter extends BaseAdapter<PoiInfo>{
    private LatLng origin;

    public PoiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.poi_search_item;
    }

    /**
     * Affects only rows bound afterwards; rows already shown keep their old distance text until
     * they are bound again.
     */
    public void setOrigin(LatLng origin) {
        this.origin = origin;
    }

    /**
     * 读取PoiInfo的latlng，与origin进行距离计算
     *
     * @param view
     * @param position
     */
    @Override
    public void bindView(View view, int position) {
        TextView tvName = (TextView) findView(view,R.id.tv_name);
        TextView tvDistance = (TextView) findView(view,R.id.tv_distance);
        TextView tvAddress = (TextView) findView(view,R.id.tv_address);

        PoiInfo poiInfo = getItems().get(position);

        tvName.setText(poiInfo.name);
        if (origin != null) {
            // The double from DistanceUtil.getDistance becomes a string by concatenation before
            // DistanceFormatter formats it. Without an origin the text is cleared, so a reused row
            // shows no stale distance.
            tvDistance.setText(DistanceFormatter.formatDistance("", "" + DistanceUtil.getDistance(origin,poiInfo.location)));
        } else {
            tvDistance.setText("");
        }

        tvAddress.setText(poiInfo.address);
    }
}
