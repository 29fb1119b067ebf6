/*
 * Builds one reusable root view from R.layout.fragment_base, which holds a content slot and a
 * cover slot, and keeps it through a weak reference so a later attach can reuse it. onAttach
 * inflates or reuses that root, looks up both slots and then calls onLayoutReady. onCreateView
 * passes the same root to onContentViewCreated and returns it, and onActivityCreated forwards to
 * onPostActivityCreated. Subclasses fill the slots with the set methods, and each call replaces
 * what was there before. One confirmation dialog is created lazily and shared by both permission
 * prompts, with its text and buttons reset on every call.
 */
package com.ralvedex.goplay.view2.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import permissions.dispatcher.PermissionRequest;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * fragment的基类,方便管理布局
 */
public abstract class BaseFragment extends Fragment {

    private FrameLayout contentLayout;
    private FrameLayout coverLayout;

    private QushuaDialog permissionDialog;

    /**
     * Weak, so if the root view has been collected the next attach inflates a new one instead of
     * reusing it.
     */
    protected WeakReference<View> viewRef;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initRootView();
    }

    private void initRootView() {
        View view;
        if (viewRef == null || viewRef.get() == null) {
            view = View.inflate(getContext(), R.layout.fragment_base, null);
            viewRef = new WeakReference<>(view);
        } else {
            view = viewRef.get();
            // A view can have only one parent, so a reused root still attached to an earlier
            // container is detached here before it is returned again from onCreateView.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        coverLayout = (FrameLayout) view.findViewById(R.id.fl_cover);
        // Runs during onAttach, before onCreateView, so both slots exist at this point but
        // getView() still returns null.
        onLayoutReady();
    }

    protected abstract void onLayoutReady();

    public abstract void onContentViewCreated(View contentView);

    public View getRootView() {
        // viewRef is only assigned in initRootView, so calling this before the first onAttach
        // throws a NullPointerException.
        return viewRef.get();
    }

    /**
     * 设置content
     *
     * @param layoutResId resId
     */
    public void setContentLayout(@LayoutRes int layoutResId) {
        setContentView(View.inflate(getContext(), layoutResId, null));
    }

    /**
     * 设置content
     *
     * @param contentView view
     */
    public void setContentView(View contentView) {
        // Clearing first keeps a single child in the content slot, so a second call replaces the
        // first view rather than stacking on it.
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
    }

    /**
     * 设置cover
     *
     * @param coverView view
     * @return cover布局
     */
    public View setCoverView(View coverView) {
        coverLayout.removeAllViews();
        coverLayout.addView(coverView);
        // Returns the cover container, not the view that was passed in.
        return coverLayout;
    }

    public FrameLayout getCoverLayout() {
        return coverLayout;
    }

    /**
     * 设置cover
     *
     * @param coverResId resId
     */
    public void setCoverLayout(@LayoutRes int coverResId) {
        setCoverView(View.inflate(getContext(), coverResId, null));
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hands back the root built in onAttach; the supplied inflater and container are not used.
        View view = viewRef.get();
        onContentViewCreated(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPostActivityCreated();
    }

    /**
     * activity创建后回调
     */
    public abstract void onPostActivityCreated();

    /**
     * 权限dialog
     */
    public void showPermissionDialog(String permissionName) {
        // The dialog is built once and then reused; the message and both listeners are set again
        // on each call, so the latest call's text and actions win.
        if (permissionDialog == null) {
            permissionDialog = new QushuaDialog(getContext());
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        permissionDialog.setMessage("悦游需要" + permissionName + "权限为您提供服务,是否去设置?");
        permissionDialog.setOkText("权限设置").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen for the host activity, shows a toast, then closes the
                // dialog.
                PermissionSettings.openSettings(getActivity());
                ToastUtils.showLongToast("权限设置");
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
     * Same shared dialog, but the buttons resume or abort a PermissionsDispatcher request; each
     * button dismisses the dialog before calling proceed or cancel.
     */
    public void showPermissionDialogWithCallback(final PermissionRequest callback, String permissionName) {
        if (permissionDialog == null) {
            permissionDialog = new QushuaDialog(getContext());
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        permissionDialog.setMessage("悦游需要" + permissionName + "权限为您提供服务.");
        permissionDialog.setOkText("确定").setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                callback.proceed();
            }
        }).setCancelText("取消").setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                callback.cancel();
            }
        });
        permissionDialog.show();
    }

}
