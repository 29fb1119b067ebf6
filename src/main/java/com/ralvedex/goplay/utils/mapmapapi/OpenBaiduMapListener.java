/*
 * Supplies a dialog button handler that closes the dialog and then asks the map SDK's
 * OpenClientUtil to send the user to fetch the latest map client.
 */
package com.ralvedex.goplay.utils.mapmapapi;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;
import com.ralvedex.goplay.App;

//该类的作用是：点击后关闭对话框，并跳转获取最新版本的百度地图
class OpenBaiduMapListener implements DialogInterface.OnClickListener {
    final BaiduMapHelper mapUtils;

    OpenBaiduMapListener(BaiduMapHelper mapUtils) {
        this.mapUtils = mapUtils;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The application-wide context from App is used, so this works without any Activity
        // reference.
        OpenClientUtil.getLatestBaiduMapApp(App.getContext());
    }
}
