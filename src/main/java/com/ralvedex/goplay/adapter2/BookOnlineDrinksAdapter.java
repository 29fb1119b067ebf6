/*
 * Shows one summary row per selected drink GoodBean: name, unit price per unit name, quantity and
 * line total. Special goods and normal packages always use the special price. Other goods use the
 * special price when on sale, else the regular price. Each total is unit price times selected
 * quantity, computed with BigDecimal.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.GoodBean;

import java.math.BigDecimal;

/**
 * 功能:订酒类Adapter
 */
public class BookOnlineDrinksAdapter extends BaseAdapter{

    public BookOnlineDrinksAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_online;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tvName = (TextView) findView(view, R.id.tv_name);
        TextView tvUnit = (TextView) findView(view, R.id.tv_unit);
        TextView tvNum = (TextView) findView(view, R.id.tv_num);
        TextView tvTotalPrice = (TextView) findView(view, R.id.tv_totalprice);
        GoodBean goodBean = (GoodBean) getItems().get(position);
        tvName.setText(goodBean.getGoodName());
        // Special goods and normal packages are checked before isSale. They take the special price
        // even when isSale is false.
        if(goodBean.getGoodType().checkSpecialGood() || goodBean.getGoodType().checkNormalPackage()){
            //单价、总价根据特价手动计算，无论是否有特价
            tvUnit.setText("\u00A5" + goodBean.getSpecialPrice() + "/" + goodBean.getGoodUnitName());
            tvTotalPrice.setText("\u00A5" + new BigDecimal(goodBean.getSpecialPrice())
                    .multiply(new BigDecimal(goodBean.getSelectNum())).toString());
        }else {
            if (goodBean.isSale()) {
                tvTotalPrice.setText("\u00A5" + new BigDecimal(goodBean.getSpecialPrice())
                        .multiply(new BigDecimal(goodBean.getSelectNum())).toString());
                tvUnit.setText("\u00A5" + goodBean.getSpecialPrice() + "/" + goodBean.getGoodUnitName());
            } else {
                tvTotalPrice.setText("\u00A5" + new BigDecimal(goodBean.getGoodPrice())
                        .multiply(new BigDecimal(goodBean.getSelectNum())).toString());
                tvUnit.setText("\u00A5" + goodBean.getGoodPrice() + "/" + goodBean.getGoodUnitName());
            }
        }
        // Quantity is shown with a leading asterisk, for example "*3".
        tvNum.setText("*" + goodBean.getSelectNum());
    }
}
