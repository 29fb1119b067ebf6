/*
 * Click handler that only dismisses the dialog held by the given MainLocationListener and leaves
 * the city selection as it is.
 */
package com.ralvedex.goplay.activity;

import android.view.View;

class MainActivity$10$2 implements View.OnClickListener {
    final MainLocationListener listener;

    MainActivity$10$2(MainLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.dialog.dismiss();
    }
}
