/*
 * Starts the system camera with a file for the photo to be written to, and remembers that file so
 * the caller can read it after onActivityResult. The class is Parcelable through BaseBean, so it
 * can be put in a Bundle; the file is written after the base fields.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.ralvedex.goplay.bean2.base.BaseBean;
import com.ralvedex.goplay.utils2.FileUtils;

import java.io.File;

public class CameraAction extends BaseBean {

    private File photoFile;

    /**
     * @param requestCode 使用 OnActivityResult 处理回调
     */
    public void takePhoto(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE. In that case a
        // short toast is shown and photoFile keeps its old value.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            photoFile = FileUtils.createImageFileInDir(activity, "camera_source");
            Log.e("拍照存储路劲",photoFile.getPath());
            // With EXTRA_OUTPUT set, the camera writes the full image to photoFile instead of
            // returning it in the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            activity.startActivityForResult(takePictureIntent, requestCode);
        } else {
            Toast.makeText(activity, "没有相机设备", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null until takePhoto has found a camera app.
     */
    public File getPhotoFile() {
        return photoFile;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first and the file after, in the same order the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.photoFile);
    }

    public CameraAction() {
    }

    protected CameraAction(Parcel in) {
        super(in);
        this.photoFile = (File) in.readSerializable();
    }

    public static final Parcelable.Creator<CameraAction> CREATOR = new Parcelable.Creator<CameraAction>() {
        @Override
        public CameraAction createFromParcel(Parcel source) {
            return new CameraAction(source);
        }

        @Override
        public CameraAction[] newArray(int size) {
            return new CameraAction[size];
        }
    };
}
