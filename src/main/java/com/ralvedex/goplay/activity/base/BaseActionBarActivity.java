/*
 * Turns each subclass into a screen with a toolbar. After the parent layout is built, it puts the
 * default toolbar into the action-bar container, colours the status bar and wires the back arrow
 * to finish(). It then runs the initView, initData and initListener hooks in that order. Titles
 * are written straight into the toolbar's title view.
 */
package com.ralvedex.goplay.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.ColorUtils;

public abstract class BaseActionBarActivity extends BaseLoadingActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, because the arrow and title views
        // exist only once this toolbar sits in the action-bar container.
        setActionBarView(R.layout.layout_default_toolbar, false);
        StatusBarUtil.setColor(this, ColorUtils.getColor(this, R.color.colorPrimary),0);

        backView = (ImageView) findViewById(R.id.miv_arrow_left);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        initView();
        initData();
        initListener();
    }
    /**
     * Needs onCreate to have run first, because titleView is null until then.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
    public void setBackViewVisiable(int visibility){
        backView.setVisibility(visibility);
    }
    public View getMyActionBarView() {
        // Returns null when the action-bar container has no child.
        return getActionBarParent().getChildAt(0);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.miv_arrow_left:
                finish();
                break;
            default:
                break;
        }
    }
}
