/*
 * Applies the same permission flow to BabyPhotoActivity for recording video, opening the gallery
 * and opening the camera, each needing camera, read-storage and write-storage permission. A check
 * method calls the action directly when all three are held. When a rationale is due, it passes a
 * weakly held retry to onRational; otherwise it requests the permissions under the action's own
 * code (13, 14 or 15). onRequestPermissionsResult maps a returned code back to its action and runs
 * it when everything was granted, or calls onNeverAsk when the user has blocked further prompts.
 */
package com.ralvedex.goplay.view2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class BabyPhotoPermissions {
    private BabyPhotoPermissions() {}

    /**
     * Codes 13 to 15 must stay distinct from each other, since the result switch uses them alone
     * to pick the action to run.
     */
    private static final int RECORD_VIDEO_REQUEST_CODE = 13;
    private static final String[] RECORD_VIDEO_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A partial grant, for example camera held but storage missing, counts as not held, so the
     * user is prompted for the full set again.
     */
    static void checkRecordVideoPermission(BabyPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, RECORD_VIDEO_PERMISSIONS)) {
            target.recordVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_VIDEO_PERMISSIONS)) {
            target.onRational(new BabyPhotoStorageRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, RECORD_VIDEO_PERMISSIONS, RECORD_VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Retry given to the activity's rationale step; proceed repeats the record-video request if
     * the activity still exists.
     */
    private static final class BabyPhotoStorageRetry implements PermissionRequest {
        private final WeakReference<BabyPhotoActivity> activityWeakReference;

        private BabyPhotoStorageRetry(BabyPhotoActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            // get() returns null once the activity has been collected; then the retry simply
            // returns.
            BabyPhotoActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, RECORD_VIDEO_PERMISSIONS, RECORD_VIDEO_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    private static final int GALLERY_REQUEST_CODE = 14;
    private static final String[] GALLERY_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Identical decision chain to the record-video check; only the success action and the code 14
     * differ.
     */
    static void checkGalleryPermission(BabyPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, GALLERY_PERMISSIONS)) {
            target.openGallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, GALLERY_PERMISSIONS)) {
            target.onRational(new BabyPhotoGalleryRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Weakly held retry that repeats the gallery request under code 14.
     */
    private static final class BabyPhotoGalleryRetry implements PermissionRequest {
        private final WeakReference<BabyPhotoActivity> activityWeakReference;

        private BabyPhotoGalleryRetry(BabyPhotoActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BabyPhotoActivity target = activityWeakReference.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    private static final int CAMERA_REQUEST_CODE = 15;
    private static final String[] CAMERA_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Camera variant of the same check, reporting under code 15.
     */
    static void checkCameraPermission(BabyPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.onRational(new BabyPhotoCameraRetry(target));
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Weakly held retry that repeats the camera request under code 15.
     */
    private static final class BabyPhotoCameraRetry implements PermissionRequest {
        private final WeakReference<BabyPhotoActivity> activityWeakReference;

        private BabyPhotoCameraRetry(BabyPhotoActivity target) {
            this.activityWeakReference = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BabyPhotoActivity target = activityWeakReference.get();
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
     * Expects the arguments of the activity's own permission callback. Each case ignores results
     * for apps targeting below API 23 when permissions are still missing. In all other cases it
     * acts on grantResults.
     */
    static void onRequestPermissionsResult(BabyPhotoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case RECORD_VIDEO_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, RECORD_VIDEO_PERMISSIONS)) {
                    // Success requires every entry to be granted. {0, 0, 0} opens the recorder,
                    // while {0, -1, -1} goes to the denial check.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.recordVideo();
                    } else {
                        // onNeverAsk fires only when the denial came with the system no longer
                        // willing to show a rationale, meaning further prompts are blocked.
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
            // Request codes not owned by this helper are ignored.
            default:
                break;
        }
    }
}
