/*
 * Gates three actions of ApplyBabyActivity (recording video, opening the gallery and opening the
 * camera) behind the same camera and external-storage runtime permissions. Each check method runs
 * its action at once, hands the activity a retry object so it can explain before asking, or asks
 * the system directly with a request code for that action. The activity must pass its permission
 * result to onRequestPermissionsResult. That method uses the request code to find the action
 * again, then runs it or reports a permanent denial through onNeverAsk.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class ApplyBabyPermissions {
    private ApplyBabyPermissions() {}

    /**
     * Request codes 9, 10 and 11 here differ from each other and from the codes 12 to 21 used by
     * the sibling helpers, so each code stands for one action only.
     */
    private static final int RECORD_VIDEO_REQUEST_CODE = 9;
    private static final String[] RECORD_VIDEO_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * hasSelfPermissions is true only when every listed permission is held, so a single missing
     * storage permission still leads to a request. The rationale branch is taken when the system
     * reports an earlier denial; the activity gets a retry whose proceed issues the same request.
     */
    static void checkRecordVideoPermission(ApplyBabyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, RECORD_VIDEO_PERMISSIONS)) {
            target.recordVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_VIDEO_PERMISSIONS)) {
            target.onRational(new ApplyBabyStorageRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, RECORD_VIDEO_PERMISSIONS, RECORD_VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Holds the activity only through a weak reference, so a retry kept after the activity is gone
     * does not keep it from being collected.
     */
    private static final class ApplyBabyStorageRetry implements PermissionRequest {
        private final WeakReference<ApplyBabyActivity> activityWeakReference;

        private ApplyBabyStorageRetry(ApplyBabyActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyBabyActivity target = activityWeakReference.get();
            // If the activity has already been collected, proceed does nothing: no request is made
            // and no callback fires.
            if (target == null) {
                return;
            }
            // Uses the same code as the direct request in checkRecordVideoPermission, so the
            // result reaches the same switch branch.
            ActivityCompat.requestPermissions(target, RECORD_VIDEO_PERMISSIONS, RECORD_VIDEO_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    private static final int GALLERY_REQUEST_CODE = 10;
    private static final String[] GALLERY_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Same three-way choice as the record-video check, but success opens the gallery and results
     * come back under code 10.
     */
    static void checkGalleryPermission(ApplyBabyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, GALLERY_PERMISSIONS)) {
            target.openGallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, GALLERY_PERMISSIONS)) {
            target.onRational(new ApplyBabyGalleryRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Weakly held retry for the gallery request, used by the activity's rationale step.
     */
    private static final class ApplyBabyGalleryRetry implements PermissionRequest {
        private final WeakReference<ApplyBabyActivity> activityWeakReference;

        private ApplyBabyGalleryRetry(ApplyBabyActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyBabyActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    private static final int CAMERA_REQUEST_CODE = 11;
    private static final String[] CAMERA_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Same pattern for the camera; a granted result under code 11 opens the camera.
     */
    static void checkCameraPermission(ApplyBabyActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.onRational(new ApplyBabyCameraRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Weakly held retry for the camera request.
     */
    private static final class ApplyBabyCameraRetry implements PermissionRequest {
        private final WeakReference<ApplyBabyActivity> activityWeakReference;

        private ApplyBabyCameraRetry(ApplyBabyActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyBabyActivity target = activityWeakReference.get();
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
     * The activity's permission callback must pass in requestCode and grantResults unchanged. Each
     * branch first checks the target SDK: below API 23 permissions are granted at install, so a
     * result with permissions still missing is ignored. Otherwise the grant array decides the
     * outcome.
     */
    static void onRequestPermissionsResult(ApplyBabyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case RECORD_VIDEO_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, RECORD_VIDEO_PERMISSIONS)) {
                    // verifyPermissions needs every entry to be PERMISSION_GRANTED (0). For
                    // example, {0, 0, -1}, with write storage denied, fails and takes the denial
                    // path.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.recordVideo();
                    } else {
                        // After a denial, a false rationale flag means the user chose not to be
                        // asked again, so onNeverAsk fires. A plain denial that may still be asked
                        // again reports nothing.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_VIDEO_PERMISSIONS))
                            target.onNeverAsk();
                    }
                }
                break;
            case GALLERY_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, GALLERY_PERMISSIONS)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.openGallery();
                    } else {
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
            // Codes from other helpers or from the activity itself fall through here without any
            // effect.
            default:
                break;
        }
    }
}
