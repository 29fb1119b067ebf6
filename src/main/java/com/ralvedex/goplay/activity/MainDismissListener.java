package com.ralvedex.goplay.activity;

import android.widget.PopupWindow;

/**
 * However the city popup closes, the city box goes back to unchecked.
 */
class MainDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity owner;

    MainDismissListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.cityCheckBox.setChecked(false);
    }
}
