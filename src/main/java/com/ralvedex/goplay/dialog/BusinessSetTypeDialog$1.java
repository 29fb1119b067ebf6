/*
 * Reports a type choice through the dialog's listener for any of four buttons. The dialog is then
 * dismissed on every click, including clicks on other views or when the listener check fails.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils.StringUtils2;

class BusinessSetTypeDialog$1 implements View.OnClickListener {
    final BusinessSetTypeDialog dialog;

    BusinessSetTypeDialog$1(BusinessSetTypeDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The listener check wraps the whole switch, so when StringUtils2.isEmpty reports the
        // listener empty, no button reports anything and the dialog still closes.
        if(!StringUtils2.isEmpty(this.dialog.listener)) {
            switch(view.getId()) {
                case R.id.btn_bar:
                    this.dialog.listener.onTypeSelected("", "");
                    break;
                case R.id.btn_qing_bar:
                    this.dialog.listener.onTypeSelected("", "");
                    break;
                case R.id.btn_ktv:
                    this.dialog.listener.onTypeSelected("", "");
                    break;
                case R.id.btn_business_ktv:
                    this.dialog.listener.onTypeSelected("", "");
            }
        }

        this.dialog.dismiss();
    }
}
