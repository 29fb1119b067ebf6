package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.bean.GoodTypesBean;

import java.util.List;

/**
 * A tap on a goods type marks it and scrolls the goods list to that type's header.
 */
class DrinksTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DrinksActivity owner;

    DrinksTypeItemClickListener(DrinksActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.goodTypeAdapter.setSelectedPosition(position);
        // Each earlier type takes its header row plus one row per good.
        List<GoodTypesBean> types = owner.goodTypeAdapter.getItems();
        int listPosition = 0;
        for (int i = 0; i < position && i < types.size(); i++) {
            List<?> goods = types.get(i).getGoodslist();
            listPosition += 1 + (goods == null ? 0 : goods.size());
        }
        owner.goodListView.setSelection(listPosition);
    }
}
