package com.ralvedex.goplay.activity;

import android.content.Intent;

// 闪屏结束后的跳转
class SplashJumpTask implements Runnable {
    final SplashActivity owner;

    SplashJumpTask(SplashActivity owner) {
        this.owner = owner;
    }

    /**
     * A first run or an upgrade (saved versionCode differs from the installed one) opens the guide
     * pages, which store the new versionCode; otherwise the main screen opens. The splash closes
     * either way.
     */
    @Override
    public void run() {
        Intent intent = new Intent();
        if (owner.savedVersionCode != owner.currentVersionCode) {
            intent.setClass(owner, com.ralvedex.goplay.view2.GuideActivity.class);
        } else {
            intent.setClass(owner, com.ralvedex.goplay.view2.MainActivity.class);
        }
        owner.startActivity(intent);
        owner.finish();
    }
}
