/*
 * Between a picker start and its result, state lives in the fields: crop holds the choice,
 * photoFile the camera target or album copy, and cropFile the crop output. selectFromAlbum or
 * takePhoto starts an activity. onActivityResult copies an album pick, then cropOrDeliver either
 * starts a crop or calls back at once. A finished crop calls back with cropFile.
 */
package com.ralvedex.goplay.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralvedex.goplay.network.TaskCallback;
import com.ralvedex.goplay.utils2.FileUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the album or takes a photo, optionally lets the user crop it to a square,
 * and hands the resulting file to the callback as result(file, 5003). The host Activity must pass
 * its results on through onActivityResult.
 */
public class PicSelectUtils {
    /**
     * These codes are matched in onActivityResult, so they must differ from the host Activity's
     * own request codes.
     */
    private static final int REQUEST_ALBUM = 5001;
    private static final int REQUEST_CAMERA = 5002;
    /**
     * Also the callback code for every delivered file, cropped or not.
     */
    private static final int REQUEST_CROP = 5003;

    private final Activity activity;
    private final TaskCallback callback;
    private boolean crop;
    private File photoFile;
    private File cropFile;

    public PicSelectUtils(Activity activity, TaskCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 从相册选择
     */
    public void selectFromAlbum(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Without a matching app, startActivityForResult would throw ActivityNotFoundException, so
        // a toast is shown instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } else {
            ToastUtils.showToast("没有找到相册");
        }
    }

    /**
     * 拍照: the camera app writes the photo straight into a new file.
     */
    public void takePhoto(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // The file is made before launch so that its path is known when the result returns.
            photoFile = FileUtils.createImageFileInDir(activity, "camera_source");
            // With EXTRA_OUTPUT set, the camera writes the image to that file, so the
            // REQUEST_CAMERA branch reads photoFile rather than the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.showToast("没有相机设备");
        }
    }

    /**
     * Cancelled or failed results and other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    // Album picks come as content URIs and are copied into a File, so the crop and
                    // the callback both get a file.
                    photoFile = copyToFile(data.getData());
                    if (photoFile != null) {
                        cropOrDeliver(photoFile);
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (photoFile != null) {
                    cropOrDeliver(photoFile);
                }
                break;
            case REQUEST_CROP:
                // cropFile was set in cropOrDeliver just before the crop started.
                callback.result(cropFile, REQUEST_CROP);
                break;
        }
    }

    /**
     * Without a crop app on the device the uncropped image is handed on.
     */
    private void cropOrDeliver(File source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(source), "image/*");
        // When crop is false, or no crop app exists, the source file is delivered right away.
        if (!crop || intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.result(source, REQUEST_CROP);
            return;
        }
        cropFile = FileUtils.createImageFileInDir(activity, "crop");
        intent.putExtra("crop", "true");
        // Asks for a square 1:1 crop scaled to 300 by 300 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data false asks the crop app to write to EXTRA_OUTPUT instead of returning a
        // bitmap in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Copies the picked image into a file of the app; null when it cannot be read.
     */
    private File copyToFile(Uri uri) {
        File file = FileUtils.createImageFileInDir(activity, "album");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // openInputStream can return null, which is treated like an unreadable image.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks; read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here whether the copy succeeded or not.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
