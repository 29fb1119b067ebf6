/*
 * Click handler that closes the host's dialog and then opens the phone dialer with a fixed number.
 * ACTION_DIAL only fills in the dialer, so the user still places the call.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainActivity$4$1$1 implements View.OnClickListener {
    final MainDialogHandler handler;

    MainActivity$4$1$1(MainDialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.host.dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        handler.host.activity.startActivity(intent);
    }
}
