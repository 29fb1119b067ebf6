/*
 * Replaces the window content with a base layout of three FrameLayout containers: one for the
 * action bar, one for the page content and one for a cover layer. It redirects setContentView so a
 * subclass's layout lands in the content container. Each setter empties its container before
 * adding, so a container shows only the latest layout. The three init hooks are declared here for
 * subclasses to run, and networkError gives a default toast.
 */
package com.ralvedex.goplay.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.ToastUtils;

public abstract class BaseViewActivity extends BasePermissitionActivity {
    /**
     * Both fields are set in onCreate: context holds the application context, and activity holds
     * this instance.
     */
    public Context context;
    public FragmentActivity activity;
    private FrameLayout actionBarParent;// ActionBar父容器
    private FrameLayout coverParent;
    private FrameLayout contentParent;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.context = getApplicationContext();
        // Calls the framework's setContentView through super, which bypasses the override below;
        // that override would fail here because contentParent is still null. The three containers
        // can be looked up only after this call.
        super.setContentView(R.layout.activity_base);
        actionBarParent = (FrameLayout) findViewById(R.id.fl_actionbar);
        contentParent = (FrameLayout) findViewById(R.id.fl_content_parent);
        coverParent = (FrameLayout) findViewById(R.id.fl_cover_parent);
    }

    @Override
    public void setContentView(final @LayoutRes int layoutResID) {
        if (contentParent.getChildCount() > 0) {
            contentParent.removeAllViews();
        }
        // Inflating with a null parent drops the root's layout_ attributes; pass attachRoot true
        // to the two-argument overload to keep them.
        setContentView(View.inflate(this, layoutResID, null));
    }

    public void setContentView(final @LayoutRes int layoutResID, boolean attachRoot) {
        if (contentParent.getChildCount() > 0) {
            contentParent.removeAllViews();
        }
        if (attachRoot) {
            // Inflates straight into the container, which keeps the root's layout parameters.
            View.inflate(this, layoutResID, contentParent);
        } else {
            setContentView(View.inflate(this, layoutResID, null));
        }
    }

    @Override
    public void setContentView(View view) {
        if (contentParent.getChildCount() > 0) {
            contentParent.removeAllViews();
        }
        contentParent.addView(view);
    }

    public void setCoverParent(final @LayoutRes int layoutResID, boolean attachRoot) {
        if (coverParent.getChildCount() > 0) {
            coverParent.removeAllViews();
        }
        if (attachRoot) {
            View.inflate(this, layoutResID, coverParent);
        } else {
            setCovertParent(View.inflate(this, layoutResID, null));
        }
    }

    public void setActionBarView(final @LayoutRes int layoutResID, boolean attachRoot) {
        if (actionBarParent.getChildCount() > 0) {
            actionBarParent.removeAllViews();
        }
        if (attachRoot) {
            View.inflate(this, layoutResID, actionBarParent);
        } else {
            setActionBarView(View.inflate(this, layoutResID, null));
        }
    }

    public void setActionBarView(View view) {
        if (actionBarParent.getChildCount() > 0) {
            actionBarParent.removeAllViews();
        }
        actionBarParent.addView(view);
    }

    public FrameLayout getActionBarParent() {
        return actionBarParent;
    }

    public FrameLayout getCovertParent() {
        return coverParent;
    }

    public void setCovertParent(View view) {
        if (coverParent.getChildCount() > 0) {
            coverParent.removeAllViews();
        }
        coverParent.addView(view);
    }

    public FrameLayout getContentParent() {
        return contentParent;
    }

    /**
     * Returns the first child of the content container, or null when it is empty.
     */
    public View getMyContentView() {
        return contentParent.getChildAt(0);

    }

    public View getMyCoverParent() {
        return coverParent.getChildAt(0);

    }

    public void networkError() {
        ToastUtils.showToast( R.string.network_exception);
    }

    @Override
    protected void onDestroy() {


        // Removes this activity from the shared ExitManager, then swaps the content container's
        // child for a fixed layout. This detaches the old content tree before the framework
        // teardown runs.
        ExitManager.getInstance().removeActivity(this);
        setContentView(R.layout.set_content_view_null);
        super.onDestroy();

    }


}
