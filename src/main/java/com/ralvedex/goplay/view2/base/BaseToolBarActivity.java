package com.ralvedex.goplay.view2.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvedex.goplay.customer.Toolbar;

/**
 * Screen with a Toolbar on top of its content. The window holds the toolbar and, below it, a
 * vertical content area with a cover frame laid over it (used for loading and error views).
 * setContentView fills the content area and then runs initContentViews and bindContentListeners.
 */
public abstract class BaseToolBarActivity extends BaseActivity {
    private Toolbar toolbar;
    private LinearLayout contentLayout;
    private FrameLayout coverLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        toolbar.setBackViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rootLayout.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cover lies over the content in the space below the toolbar and stays hidden until a
        // loading or error view is shown.
        FrameLayout bodyLayout = new FrameLayout(this);
        rootLayout.addView(bodyLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        bodyLayout.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        coverLayout = new FrameLayout(this);
        coverLayout.setVisibility(View.GONE);
        bodyLayout.addView(coverLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The delegate sets the window content directly, without the content template.
        getDelegate().setContentView(rootLayout);
    }

    /**
     * Inflates the layout into the content area, so its root keeps its layout_* attributes.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        contentLayout.removeAllViews();
        View.inflate(this, layoutResID, contentLayout);
        initViews();
        initData();
    }

    /**
     * A view without layout params fills the content area.
     */
    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        if (view.getLayoutParams() == null) {
            contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            contentLayout.addView(view);
        }
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        initContentViews();
    }

    @Override
    protected void initData() {
        bindContentListeners();
    }

    /**
     * Finds the views of the content; runs right after the content is set.
     */
    protected abstract void initContentViews();

    /**
     * Fills the views and binds listeners; runs after initContentViews.
     */
    protected abstract void bindContentListeners();

    /**
     * setTitle shows the title in the toolbar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitile(title);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarVisiable(int visibility) {
        toolbar.setVisibility(visibility);
    }

    /**
     * The frame over the content that loading and error views go into.
     */
    protected FrameLayout getCoverLayout() {
        return coverLayout;
    }
}
