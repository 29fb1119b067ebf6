package com.ralvedex.goplay.view2.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ExitManager;
import com.ralvedex.goplay.utils2.PermissionSettings;

import permissions.dispatcher.PermissionRequest;

/**
 * Base of the view2 screens. Setting the content view runs initViews and then initData, so a
 * subclass only calls setContentView in onCreate. The status bar takes the primary colour unless
 * setIsDisplayStatusBar(false) was called before super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected Context mContext;

    private boolean isDisplayStatusBar = true;

    private QushuaDialog permissionDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Registered here and removed in onDestroy, so ExitManager can close or return to screens.
        ExitManager.getInstance().addActivity(this);
        if (isDisplayStatusBar) {
            setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimary));
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
        initData();
    }

    /**
     * Finds the views of the content; runs right after the content view is set.
     */
    protected abstract void initViews();

    /**
     * Fills the views and binds listeners; runs after initViews.
     */
    protected abstract void initData();

    /**
     * Must be called before super.onCreate to take effect; false leaves the status bar alone.
     */
    public void setIsDisplayStatusBar(boolean isDisplayStatusBar) {
        this.isDisplayStatusBar = isDisplayStatusBar;
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color, 0);
    }

    /**
     * The user refused a permission for good: offers the app's settings page.
     */
    public void showNeverAskForPermissition(String permissionName) {
        initPermissionDialog();
        permissionDialog.setMessage("悦游需要" + permissionName + "权限为您提供服务,是否去设置?");
        permissionDialog.setOkText("权限设置").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionSettings.openSettings(mActivity);
                permissionDialog.dismiss();
            }
        }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    /**
     * Explains why a permission is needed; OK proceeds with the request, cancel drops it. The
     * dialog is closed before the request is told.
     */
    public void showRationaleForPermissition(final PermissionRequest request, String permissionName) {
        initPermissionDialog();
        permissionDialog.setMessage("悦游需要" + permissionName + "权限为您提供服务.");
        permissionDialog.setOkText("确定").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                request.proceed();
            }
        }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                request.cancel();
            }
        });
        permissionDialog.show();
    }

    /**
     * One dialog serves both prompts; only its buttons close it.
     */
    private void initPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new QushuaDialog(this);
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        ExitManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
