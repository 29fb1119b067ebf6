package com.ralvedex.goplay.activity;

import com.ralvedex.goplay.adapter.DrinksAdapter;

/**
 * Count changes made in the cart dialog go through the same add/remove as the goods list; an
 * emptied cart closes the dialog.
 */
class DrinksCartCallback implements DrinksAdapter.OnCartChangeListener {
    final DrinksActivity owner;

    DrinksCartCallback(DrinksActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCartEmpty() {
        if (owner.cartDialog != null && owner.cartDialog.isShowing()) {
            owner.cartDialog.dismiss();
        }
    }

    @Override
    public void onAdd(int listPosition, int viewPosition, int typePosition) {
        owner.addGood(listPosition, viewPosition, typePosition);
    }

    @Override
    public void onRemove(int listPosition, int viewPosition, int typePosition) {
        owner.removeGood(listPosition, viewPosition, typePosition);
    }
}
