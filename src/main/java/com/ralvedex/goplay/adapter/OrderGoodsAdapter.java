/*
 * Lists the goods of an order, one row per GoodListBean showing its name, chosen quantity with
 * unit, and price. setItems stores the list and refreshes, and getView recycles rows through a
 * ViewHolder kept in the view tag.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.GoodListBean;

import java.util.List;

/**
 * 订单商品列表Adapter
 */
public class OrderGoodsAdapter extends GPBaseListAdapter {

    private ViewHolder holder;
    private List<GoodListBean> goods;

    public OrderGoodsAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public void setItems(List<?> mList) {
        this.goods = (List<GoodListBean>) mList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.layout_good_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_good_num);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_good_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodListBean bean = goods.get(position);
        holder.nameText.setText(bean.getGoodsname());
        // The selected quantity and the unit text are joined directly, with no separator.
        holder.numText.setText(bean.getSelectNum() + bean.getGoodsunit());
        // Only an isspecial of exactly "2" takes the price from stotalprice. Any other value, null
        // included, uses totalprice.
        if ("2".equals(bean.getIsspecial())) {
            holder.priceText.setText("¥" + bean.getStotalprice());
        } else {
            holder.priceText.setText("¥" + bean.getTotalprice());
        }
        return convertView;
    }

    @Override
    public List<GoodListBean> getItems() {
        return goods;
    }

    private class ViewHolder {
        public TextView nameText, numText, priceText;
    }
}
