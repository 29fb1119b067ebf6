/*
 * Opens the withdrawal screen with an account balance passed as text, and the receiver reads it
 * back as a BigDecimal.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.ExtractActivity;

import java.math.BigDecimal;

public class ExtractIntent extends BaseIntent {

    public ExtractIntent setBalance(String balance) {
        putExtra("balance", balance);
        return this;
    }

    public BigDecimal getBalance(Activity activity) {
        String balance = activity.getIntent().getStringExtra("balance");
        // An empty or missing balance becomes "0", giving a zero BigDecimal; text that is not
        // numeric makes the BigDecimal constructor throw NumberFormatException. For example,
        // "12.50" gives 12.50 with scale 2.
        if (EmptyUtils.isEmptyString(balance)) {
            balance = "0";
        }
        return new BigDecimal(balance);
    }

    public void launch(Context context) {
        setClass(context, ExtractActivity.class);
        context.startActivity(this);
    }

}
