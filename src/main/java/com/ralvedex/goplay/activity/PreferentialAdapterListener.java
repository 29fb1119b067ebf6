package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.adapter.PreferentialListAdapter;
import com.ralvedex.goplay.intent2.PayIntent;

/**
 * Buttons of a discount order: pay opens the payment of the discount order; cancel and refund
 * send the order's new status, after which the list reloads.
 */
class PreferentialAdapterListener implements PreferentialListAdapter.OnOrderOperateListener {
    final PreferentialOrderListActivity owner;

    PreferentialAdapterListener(PreferentialOrderListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void payOrder(String id, String price) {
        new PayIntent().setDiscountPrices(id, price).launch(owner);
    }

    @Override
    public void cancelOrder(String id, String status) {
        changeState(id, status);
    }

    @Override
    public void applyRefund(String id, String status) {
        changeState(id, status);
    }

    private void changeState(String id, String status) {
        owner.setOrderId(id);
        owner.setPreferstatus(status);
        owner.getModifyPreferentialOrderStatePresenter().modifyPreferentialOrderState();
    }
}
