/*
 * Builds the hotline dialog once, stores it in the host listener's dialog field and reuses it on
 * later calls. The two nested button listeners read the dialog through that host field instead of
 * holding it, so they always dismiss whatever dialog the host currently keeps.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvedex.goplay.dialog.QushuaDialog;

/**
 * The customer hotline dialog of the side menu: "call" opens the dialer, "cancel" closes it.
 */
class MainDialogHandler {
    final MainLeftMenuItemListener host;

    MainDialogHandler(MainLeftMenuItemListener host) {
        this.host = host;
    }

    /**
     * The dialog and its listeners are made only while host.dialog is null, so repeated taps show
     * the same instance.
     */
    void show() {
        if (host.dialog == null) {
            host.dialog = new QushuaDialog(host.activity)
                    .setMessage("客服热线:400-000-0000")
                    .setOkText("呼叫")
                    .setOkListener(new CallClickListener(this))
                    .setCancelText("取消")
                    .setCancelListener(new CancelClickListener(this));
        }
        host.dialog.show();
    }

    private static class CallClickListener implements View.OnClickListener {
        final MainDialogHandler handler;

        CallClickListener(MainDialogHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            // Dismissing first closes the dialog before the dialer screen covers it.
            handler.host.dialog.dismiss();
            // ACTION_DIAL only opens the dialer with the number filled in and places no call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            handler.host.activity.startActivity(intent);
        }
    }

    private static class CancelClickListener implements View.OnClickListener {
        final MainDialogHandler handler;

        CancelClickListener(MainDialogHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            handler.host.dialog.dismiss();
        }
    }
}
