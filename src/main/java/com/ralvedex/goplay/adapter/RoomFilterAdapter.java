/*
 * Shows room types as single-line text rows and accepts its list only once. setItems keeps the
 * first list it receives and ignores all later ones. getView fills each row from that list, using
 * a view holder kept in the row's tag.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.RoomTypeBean;

import java.util.List;

/**
 * 包厢筛选区自定义适配器
 */
public class RoomFilterAdapter extends GPBaseListAdapter {
    private List<RoomTypeBean> types;
    /**
     * Set by the first setItems call, even when that list is null; getCount then stays 0 and every
     * later list is ignored.
     */
    private boolean loaded;
    private FilterItemHolder holder;

    public RoomFilterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return types != null ? types.size() : 0;
    }

    @Override
    public void setItems(List<?> ls) {
        if (!loaded) {
            types = (List<RoomTypeBean>) ls;
            notifyDataSetChanged();
            loaded = true;
        }
    }

    @Override
    public List<RoomTypeBean> getItems() {
        return types;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new FilterItemHolder();
            view = View.inflate(context, R.layout.textview_item, null);
            holder.text = (TextView) view.findViewById(R.id.tv_text);
            view.setTag(holder);
        } else {
            holder = (FilterItemHolder) view.getTag();
        }
        // Only the type name is shown, taken from the row's RoomTypeBean.
        holder.text.setText(types.get(position).getTypename());
        return view;
    }

    private class FilterItemHolder {
        public TextView text;
    }
}
