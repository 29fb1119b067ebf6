/*
 * Closes the full-screen picture dialog on any click on the view it is attached to.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

class FullScreenPicDialog$1 implements View.OnClickListener {
    final FullScreenPicDialog dialog;

    FullScreenPicDialog$1(FullScreenPicDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
