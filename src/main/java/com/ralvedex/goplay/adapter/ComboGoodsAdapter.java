/*
 * Lists the goods in a combo package, one row per ComboBean showing its name and quantity.
 * setItems stores the list and refreshes, and getView binds rows through a holder kept in the view
 * tag.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.ComboBean;

import java.util.List;

/**
 * 套餐内容列表
 */
public class ComboGoodsAdapter extends GPBaseListAdapter {

    private List<ComboBean> combos;
    private ComboGoodsViewHolder holder;

    public ComboGoodsAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An unset list counts as empty until setItems is called.
        return combos != null ? combos.size() : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List<?> items) {
        combos = (List<ComboBean>) items;
        notifyDataSetChanged();
    }

    @Override
    public List<ComboBean> getItems() {
        return combos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = null;
        // Looks up the two text views once for a new row; a recycled row takes its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ComboGoodsViewHolder();
            convertView = View.inflate(context, R.layout.layout_combo_good_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ComboGoodsViewHolder) convertView.getTag();
        }

        // Position must be below getCount, since get throws on an out-of-range index.
        ComboBean combo = combos.get(position);
        holder.nameText.setText(combo.getGoodsname());
        // Shows the goods number directly followed by the unit text, with no space between them.
        holder.numText.setText(combo.getGoodsnum() + combo.getGoodsunit());

        return convertView;
    }

    /**
     * Caches one row's name and quantity views.
     */
    private class ComboGoodsViewHolder {

        public TextView nameText;
        public TextView numText;
    }
}
