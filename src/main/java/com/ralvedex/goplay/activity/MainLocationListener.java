/*
 * Stores every fix in App before any check, so ignored fixes still update the stored location. The
 * dialog field doubles as an "already asked" flag. It is set on the first fix whose city differs
 * and is never cleared, so each listener asks at most once. Confirm hands the captured fix's city
 * code to the city view.
 */
package com.ralvedex.goplay.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.dialog.QushuaDialog;

/**
 * Keeps each fix in App. The first fix in a city other than the selected one asks whether to
 * switch to it; the question is not repeated on later fixes.
 */
class MainLocationListener implements BDLocationListener {
    final MainActivity mainActivity;
    QushuaDialog dialog;

    MainLocationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        App.setBdLocation(location);
        // A null fix is stored too, then returns here. If the fix's city equals App.getCityCode(),
        // dialog stays null, so a later fix in another city can still ask.
        if (location == null || TextUtils.isEmpty(location.getCityCode())
                || location.getCityCode().equals(App.getCityCode()) || dialog != null) {
            return;
        }
        dialog = new QushuaDialog(mainActivity);
        dialog.setMessage("定位到您在" + location.getCity() + ",是否切换到该城市?")
                .setOkText("切换")
                .setOkListener(new ConfirmClickListener(this, location))
                .setCancelText("取消")
                .setCancelListener(new DeclineClickListener(this));
        dialog.show();
    }

    private static class ConfirmClickListener implements View.OnClickListener {
        final MainLocationListener listener;
        /**
         * This is the fix from when the dialog was built, so confirming switches to that city even
         * if newer fixes came in.
         */
        final BDLocation location;

        ConfirmClickListener(MainLocationListener listener, BDLocation location) {
            this.listener = listener;
            this.location = location;
        }

        @Override
        public void onClick(View v) {
            listener.mainActivity.businessCircleView.setCitySelect(location.getCityCode());
            // Dismissing leaves the dialog field set, so no later fix asks again.
            listener.dialog.dismiss();
        }
    }

    private static class DeclineClickListener implements View.OnClickListener {
        final MainLocationListener listener;

        DeclineClickListener(MainLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.dialog.dismiss();
        }
    }
}
