/*
 * Supplies a dialog button handler whose only effect is to dismiss the dialog that was clicked,
 * whichever button index arrives.
 */
package com.ralvedex.goplay.utils.mapmapapi;

import android.content.DialogInterface;

//该类实现一个基本的点击关闭Dialog的动作；
class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaiduMapHelper mapUtils;

    DismissDialogListener(BaiduMapHelper mapUtils) {
        this.mapUtils = mapUtils;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
