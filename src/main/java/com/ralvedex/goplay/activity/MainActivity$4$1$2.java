/*
 * Click handler that only dismisses the host's dialog and starts nothing else, unlike the dialing
 * button beside it.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

class MainActivity$4$1$2 implements View.OnClickListener {
    final MainDialogHandler handler;

    MainActivity$4$1$2(MainDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.host.dialog.dismiss();
    }
}
