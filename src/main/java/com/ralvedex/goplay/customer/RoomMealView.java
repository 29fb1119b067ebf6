/*
 * A row that shows one set meal's name, unit price and description from a SetMealBean, inflated
 * from its own layout.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.SetMealBean;
import com.ralvedex.goplay.utils2.QuantityUtils;

public class RoomMealView extends LinearLayout {
    private TextView nameView;
    private TextView priceView;
    private TextView descView;

    public RoomMealView(Context context) {
        this(context, null);
    }

    public RoomMealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomMealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.view_room_meal, this);
        nameView = (TextView) findViewById(R.id.tv_meal_name);
        priceView = (TextView) findViewById(R.id.tv_unit_price);
        descView = (TextView) findViewById(R.id.tv_desc);
    }
    public void setData(SetMealBean setMealBean){
        // A null meal hides the view with GONE, so it takes no space. A non-null meal makes it
        // visible again, so the same view can be refilled.
        if(setMealBean==null){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            nameView.setText(setMealBean.getGoodsname());
            // Shown as "(price/unit)", with the unit name looked up from the goods unit value by
            // QuantityUtils.
            priceView.setText("("+setMealBean.getGoodsprice()+"/"+ QuantityUtils.getUnitName(setMealBean.getGoodsunit())+")");
            descView.setText(setMealBean.getGoodsdescribe());
        }
    }
}
