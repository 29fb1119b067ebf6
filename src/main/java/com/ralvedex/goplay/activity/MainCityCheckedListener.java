package com.ralvedex.goplay.activity;

import android.widget.CompoundButton;

/**
 * Checking the city box drops the city popup down below it; unchecking closes the popup.
 */
class MainCityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity owner;

    MainCityCheckedListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.businessCircleView.showPopup(owner.cityCheckBox, owner.dismissListener);
        } else {
            owner.businessCircleView.dismissPopup();
        }
    }
}
