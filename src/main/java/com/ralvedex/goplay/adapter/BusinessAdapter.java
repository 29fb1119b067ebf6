/*
 * Shows business-area filter options as text cells, giving checked items a pressed-style
 * background. setItems stores the list, and getView binds one ItemEntity per row through a holder
 * kept in the view tag. Each holder keeps the label's original background to restore it for
 * unchecked items.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.ItemEntity;

import java.util.List;

/**
 * 商圈筛选适配器
 */
public class BusinessAdapter extends GPBaseListAdapter {

    private List<ItemEntity> items;
    private BusinessViewHolder holder;

    public BusinessAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new BusinessViewHolder();
            convertView = View.inflate(context, R.layout.textview_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_text);
            // Saved from the freshly inflated label, before any binding changes it, so unchecked
            // rows can return to it.
            holder.defaultBackground = holder.label.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (BusinessViewHolder) convertView.getTag();
        }

        // Set on every bind, for new and recycled rows alike.
        convertView.setBackgroundResource(R.drawable.business_button_bg);

        final ItemEntity item = items.get(position);
        // Both branches set the background because a recycled label may still show another item's
        // checked state.
        if (item.isChecked) {
            holder.label.setBackgroundResource(R.drawable.business_bg_pressed_shape);
        } else {
            holder.label.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.label.setText(item.text);
        return convertView;
    }

    @Override
    public void setItems(List<?> results) {
        // Stores the given list itself with an unchecked cast and redraws.
        this.items = (List<ItemEntity>) results;
        notifyDataSetChanged();
    }

    @Override
    public List<ItemEntity> getItems() {
        return items;
    }

    private class BusinessViewHolder {

        public TextView label;
        public android.graphics.drawable.Drawable defaultBackground;
    }
}
