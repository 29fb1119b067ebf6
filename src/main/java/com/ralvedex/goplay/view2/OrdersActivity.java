/*
 * Shows one order list inside a FrameLayout. It reads an OrderListType from the launching intent
 * through OrdersIntent and uses that type's label as the title. It then places the fragment for
 * that type into the frame with a fragment transaction.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.enums.OrderListType;
import com.ralvedex.goplay.intent2.OrdersIntent;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.ralvedex.goplay.view2.fragment.AllOrderFragment;
import com.ralvedex.goplay.view2.fragment.RefundOrderFragment;
import com.ralvedex.goplay.view2.fragment.WaitToEvaluateOrderFragment;
import com.ralvedex.goplay.view2.fragment.WaitToPayOrderFragment;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

/**
 * 订单列表: the venue orders of one OrderListType (online bookings, to pay, to evaluate, to
 * refund), shown by the order fragment of that type.
 */
public class OrdersActivity extends BaseLoadingActivity {

    private FrameLayout ordersLayout;
    private OrderListType orderListType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
    }

    @Override
    protected void initLoadingViews() {
        ordersLayout = (FrameLayout) findViewById(R.id.fl_orders);
    }

    @Override
    protected void initLoadingData() {
        orderListType = new OrdersIntent().getOrderListType(this);
        setTitle(orderListType.getLabel());
        BaseLoadingFragment fragment;
        // WAIT_TO_REFUSED maps to the refund fragment. Every type without its own case here gets
        // AllOrderFragment.
        switch (orderListType) {
            case WAIT_TO_PAY:
                fragment = new WaitToPayOrderFragment();
                break;
            case WAIT_TO_EVALUATE:
                fragment = new WaitToEvaluateOrderFragment();
                break;
            case WAIT_TO_REFUSED:
                fragment = new RefundOrderFragment();
                break;
            default:
                fragment = new AllOrderFragment();
                break;
        }
        // replace is used rather than add, so running this again swaps out the fragment already in
        // the frame instead of stacking a second one. commit schedules the transaction; it does
        // not run it at once.
        getSupportFragmentManager().beginTransaction().replace(ordersLayout.getId(), fragment).commit();
    }

    @Override
    public void retry(String retryTag) {
    }
}
