/*
 * Reuses the photo-choice layout to offer up to two map apps. Each of the two upper buttons is
 * relabelled or hidden depending on whether a package named in StorageConfig is installed. Presses
 * go to an OnPhotoChooseListener under the gallery and camera method names. The click handler
 * never dismisses the dialog itself.
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.StorageConfig;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoChooseDialog extends Dialog {
    private OnPhotoChooseListener callback;
    /**
     * hasMapApp is rewritten by each install check, so after initViews it holds only the second
     * check's result; nothing here assigns fallbackEnabled, so it keeps the Java default false.
     */
    private boolean hasMapApp, fallbackEnabled;

    public PhotoChooseDialog(Activity activity, OnPhotoChooseListener callback) {
        super(activity, R.style.quick_dialog_style);
        this.callback = callback;
        initViews();
    }

    private void initViews() {

        View view = View.inflate(getContext(), R.layout.photo_choose_dialog, null);
        Button galleryButton = (Button) view.findViewById(R.id.btn_gallery);
        galleryButton.setOnClickListener(clickListener);
        Button cameraButton = (Button) view.findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);

        // Gallery button: relabelled when the first package is installed, hidden otherwise.
        if (hasAppInstalled(getContext(), StorageConfig.baiduMapPackage)) {
            galleryButton.setText("百度地图");
            hasMapApp = true;
        } else {
            hasMapApp = false;
            galleryButton.setVisibility(View.GONE);
        }
        // Camera button: relabelled when the second package is installed, hidden otherwise; this
        // also overwrites hasMapApp.
        if (hasAppInstalled(getContext(), StorageConfig.amapPackage)) {
            cameraButton.setText("高德地图");
            hasMapApp = true;
        } else {
            hasMapApp = false;
            cameraButton.setVisibility(View.GONE);
        }
        // Tracing the four cases: neither package gives only the gallery button with the first
        // label; first only keeps the gallery button; second only shows just the camera button;
        // both show both.
        if (!hasMapApp && !fallbackEnabled) {
            galleryButton.setVisibility(View.VISIBLE);
            galleryButton.setText("百度地图");
        }
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = ScreenUtils.getStatusBarHeight(getContext());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        super.setCanceledOnTouchOutside(true);
    }

    /**
     * The listener receives the press, but the dialog stays open unless the listener dismisses it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_gallery:
                    if (callback != null) {
                        callback.onGallerySelected();
                    }
                    break;
                case R.id.btn_camera:
                    if (callback != null) {
                        callback.onCameraSelected();
                    }
                    break;
                case R.id.btn_cancel:
                    if (callback != null) {
                        callback.onCancel();
                    }
                    break;
            }
        }
    };

    /**
     * Collects the name of every installed package that PackageManager returns and checks whether
     * the given name is among them; a null package list yields false.
     */
    private boolean hasAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages;
        final PackageManager packageManager = context.getPackageManager();
        packages = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo info = packages.get(i);
                String name = info.packageName;
                packageNames.add(name);
            }
        }
        if (packageNames.contains(packageName))
            return true;
        else
            return false;
    }


    public interface OnPhotoChooseListener {
        void onGallerySelected();

        void onCameraSelected();

        void onCancel();
    }

}
