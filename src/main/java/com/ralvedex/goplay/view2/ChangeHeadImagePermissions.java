/*
 * Guards the gallery and camera actions of ChangeHeadImageActivity with camera and
 * external-storage permissions. A check method runs the action, hands onRational a retry that
 * repeats the request, or asks the system directly under code 16 (gallery) or 17 (camera).
 * onRequestPermissionsResult turns the returned code back into the matching action, or calls
 * onNeverAsk when the user blocked further prompts.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class ChangeHeadImagePermissions {
    private ChangeHeadImagePermissions() {}

    private static final int GALLERY_REQUEST_CODE = 16;
    private static final String[] GALLERY_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs openGallery at once only if all three permissions are held; otherwise it explains first
     * when the system requires it, or asks straight away.
     */
    static void checkGalleryPermission(ChangeHeadImageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, GALLERY_PERMISSIONS)) {
            target.openGallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, GALLERY_PERMISSIONS)) {
            target.onRational(new ChangeHeadGalleryRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Keeps only a weak reference, so a retry held after the activity finishes does not pin it in
     * memory.
     */
    private static final class ChangeHeadGalleryRetry implements PermissionRequest {
        private final WeakReference<ChangeHeadImageActivity> activityWeakReference;

        private ChangeHeadGalleryRetry(ChangeHeadImageActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ChangeHeadImageActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            // Repeats the request with code 16 so its result is routed to the GALLERY case.
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    private static final int CAMERA_REQUEST_CODE = 17;
    private static final String[] CAMERA_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Same decision chain as the gallery check, ending in openCamera or a request under code 17.
     */
    static void checkCameraPermission(ChangeHeadImageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.onRational(new ChangeHeadCameraRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Weakly held retry that repeats the camera request under code 17.
     */
    private static final class ChangeHeadCameraRetry implements PermissionRequest {
        private final WeakReference<ChangeHeadImageActivity> activityWeakReference;

        private ChangeHeadCameraRetry(ChangeHeadImageActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ChangeHeadImageActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    /**
     * Needs the code and grant array from the activity's permission callback. For targets below
     * API 23, a result with permissions still missing is ignored.
     */
    static void onRequestPermissionsResult(ChangeHeadImageActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, GALLERY_PERMISSIONS)) {
                    // Every grant entry must be 0 (granted). {0, -1, 0} fails, and then only the
                    // rationale flag decides whether onNeverAsk is called.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.openGallery();
                    } else {
                        // A denial where the system no longer offers a rationale is reported once
                        // through onNeverAsk; other denials produce no callback.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, GALLERY_PERMISSIONS))
                            target.onNeverAsk();
                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.openCamera();
                    } else {
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS))
                            target.onNeverAsk();
                    }
                }
                break;
            default:
                break;
        }
    }
}
