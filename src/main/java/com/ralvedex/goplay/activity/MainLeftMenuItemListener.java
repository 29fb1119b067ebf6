/*
 * Maps side-menu row positions to actions. Five personal screens go through startLoggedIn, the
 * hotline row shows a dialog, and the settings row opens directly. The hotline handler is created
 * on first use and keeps its dialog in this listener's dialog field, so the same dialog is reused.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.dialog.QushuaDialog;

/**
 * Side menu entries, in the order MainActivityHelper.getLeftMenuList() builds them. The personal
 * entries need a login and open the login screen otherwise.
 */
class MainLeftMenuItemListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    QushuaDialog dialog;
    private MainDialogHandler hotlineHandler;

    MainLeftMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are fixed to the menu list's order, so inserting a row there shifts every case
        // below it. Positions without a case do nothing.
        switch (position) {
            case 0:// 我的订单
                startLoggedIn(OrderListActivity.class);
                break;
            case 1:// 我的红包
                startLoggedIn(WalletActivity.class);
                break;
            case 2:// 我的收藏
                startLoggedIn(FavoritesActivity.class);
                break;
            case 3:// 我的点评
                startLoggedIn(MyCommentActivity.class);
                break;
            case 4:// 推荐有奖
                startLoggedIn(RecommendRewardActivity.class);
                break;
            case 5:// 客服热线
                if (hotlineHandler == null) {
                    hotlineHandler = new MainDialogHandler(this);
                }
                hotlineHandler.show();
                break;
            case 6:// 设置
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    /**
     * A user who is not logged in gets the login screen instead, and the chosen screen is not
     * remembered here.
     */
    private void startLoggedIn(Class<?> screen) {
        if (App.isLogined()) {
            activity.startActivity(new Intent(activity, screen));
        } else {
            activity.startActivity(new Intent(activity, FastLoginActivity.class));
        }
    }
}
