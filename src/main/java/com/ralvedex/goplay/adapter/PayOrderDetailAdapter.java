/*
 * Lists goods on the pay-order detail screen, showing name, unit price per unit name, quantity and
 * a line total. getView recycles rows through a ViewHolder kept in the view tag and chooses
 * between special and regular pricing for each GoodBean.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GoodBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单商品列表适配器
 */
public class PayOrderDetailAdapter extends GPBaseListAdapter {

    private List<GoodBean> goods;
    private ViewHolder holder;

    public PayOrderDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public void setItems(List<?> mList) {
        // Unchecked cast, so the list must hold GoodBean items.
        this.goods = (List<GoodBean>) mList;
        notifyDataSetChanged();
    }

    @Override
    public List<GoodBean> getItems() {
        return goods;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_place_order_item, null);
            holder.goodNameText = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.unitPriceText = (TextView) convertView.findViewById(R.id.tv_unit_price);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.totalPriceText = (TextView) convertView.findViewById(R.id.tv_total_price_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodBean bean = goods.get(position);
        holder.goodNameText.setText(bean.getGoodName());
        // Special goods and normal packages are priced by specialPrice; all other goods by
        // goodPrice. getGoodType() must not return null.
        if (bean.getGoodType().checkSpecialGood() || bean.getGoodType().checkNormalPackage()) {
            // The unit price text is built even when the price is empty, leaving only the currency
            // sign before the slash.
            holder.unitPriceText.setText("¥" + bean.getSpecialPrice() + "/" + bean.getGoodUnitName());
            // The line total multiplies price by quantity with BigDecimal, so decimal prices keep
            // their exact digits: "12.50" times 3 gives 37.50. An empty price shows zero instead.
            // A non-empty price that is not a decimal number throws NumberFormatException.
            if (TextUtils.isEmpty(bean.getSpecialPrice())) {
                holder.totalPriceText.setText("¥" + bean.getGoodNum() * 0);
            } else {
                holder.totalPriceText.setText("¥" + new BigDecimal(bean.getSpecialPrice()).multiply(new BigDecimal(bean.getGoodNum())));
            }

        } else {
            holder.unitPriceText.setText("¥" + bean.getGoodPrice() + "/" + bean.getGoodUnitName());
            if (TextUtils.isEmpty(bean.getGoodPrice())) {
                holder.totalPriceText.setText("¥" + bean.getGoodNum() * 0);
            } else {
                holder.totalPriceText.setText("¥" + new BigDecimal(bean.getGoodPrice()).multiply(new BigDecimal(bean.getGoodNum())));
            }
        }

        // The quantity is prefixed with an asterisk, as in "*3".
        holder.numText.setText("*" + bean.getGoodNum());
        return convertView;
    }


    class ViewHolder {
        public TextView goodNameText, unitPriceText, numText, totalPriceText;
    }
}
