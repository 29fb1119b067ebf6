/*
 * Gives the screen a WebView built in code that fills its parent in both directions. Both loading
 * hooks are empty, so this class itself loads no page.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralvedex.goplay.view2.base.BaseWebLoadingActivity;

public class IncomeDetailActivity extends BaseWebLoadingActivity {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is created in code instead of inflated from a layout, and it becomes the whole
        // content view.
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        setContentView(webView);
    }

    @Override
    protected void initLoadingViews() {

    }

    @Override
    protected void initLoadingData() {

    }
}
