package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.GoodTypesBean;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表 of the older drinks screen (activity.DrinksActivity): one row per good with a selected
 * count, taken from the same GoodTypesBean list the goods list shows. "+" and "-" go to the
 * listener, which changes the counts on the beans; the rows are then rebuilt from them.
 */
public class ShopcartAdapter extends BaseAdapter {
    private Activity activity;
    private DrinksAdapter.OnCartChangeListener listener;
    private List<GoodTypesBean> goodTypes;
    private List<GoodListBean> selectedGoods = new ArrayList<GoodListBean>();

    public ShopcartAdapter(Activity activity, DrinksAdapter.OnCartChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setGoodTypes(List<GoodTypesBean> goodTypes) {
        this.goodTypes = goodTypes;
    }

    /**
     * Rebuilds the rows from the goods whose count is not 0, noting each good's type and list
     * index for the listener. An empty cart is reported through onCartEmpty.
     */
    public void refresh() {
        selectedGoods.clear();
        for (int i = 0; goodTypes != null && i < goodTypes.size(); i++) {
            List<GoodListBean> goods = goodTypes.get(i).getGoodslist();
            for (int j = 0; goods != null && j < goods.size(); j++) {
                if (goods.get(j).getSelectNum() != 0) {
                    goods.get(j).setTypePosition(i);
                    goods.get(j).setGoodsListPosition(j);
                    selectedGoods.add(goods.get(j));
                }
            }
        }
        notifyDataSetChanged();
        if (selectedGoods.isEmpty() && listener != null) {
            listener.onCartEmpty();
        }
    }

    /**
     * 清空购物车: every unit is removed through the listener, except the last unit of a drink that
     * comes with the room and may not be cancelled.
     */
    public void clearCart() {
        for (GoodListBean good : new ArrayList<GoodListBean>(selectedGoods)) {
            while (good.getSelectNum() > (isBound(good) ? 1 : 0)) {
                listener.onRemove(good.getGoodsListPosition(), good.getOnListPosition(), good.getTypePosition());
            }
        }
        refresh();
    }

    private boolean isBound(GoodListBean good) {
        return good.isTakeDrink && !good.isCanbeCancel;
    }

    @Override
    public int getCount() {
        return selectedGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.layout_shopcart_list_item, null);
        }
        final GoodListBean good = selectedGoods.get(position);
        // A special-price good (type "2") is totalled at its special price, as in the screen's total.
        String price = "2".equals(good.getGoodType()) ? good.getSpecialprice() : good.getGoodsprice();
        ((TextView) convertView.findViewById(R.id.tv_good_name)).setText(good.getGoodsname());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("" + good.getSelectNum());
        ((TextView) convertView.findViewById(R.id.tv_total_price_left)).setText("¥"
                + new BigDecimal(price).multiply(new BigDecimal(good.getSelectNum())).toString());
        convertView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(good.getGoodsnum()) < good.getSelectNum() + 1) {
                    ToastUtils.showToast("商品数量不足!");
                    return;
                }
                listener.onAdd(good.getGoodsListPosition(), good.getOnListPosition(), good.getTypePosition());
                refresh();
            }
        });
        convertView.findViewById(R.id.iv_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (good.getSelectNum() == 1 && isBound(good)) {
                    ToastUtils.showToast("房台绑定套餐不可从购物车中取消!");
                    return;
                }
                listener.onRemove(good.getGoodsListPosition(), good.getOnListPosition(), good.getTypePosition());
                refresh();
            }
        });
        return convertView;
    }
}
