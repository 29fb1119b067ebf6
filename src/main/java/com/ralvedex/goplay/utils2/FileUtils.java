package com.ralvedex.goplay.utils2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for photos and recorded videos, in the app's own storage: the external files dir when
 * storage is mounted, otherwise the internal one.
 */
public class FileUtils {

    private FileUtils() {
        throw new AssertionError();
    }

    /**
     * Creates a new empty "IMG_yyyyMMdd_HHmmss.jpg" file in the sub-directory dirName, for a
     * camera app to write into. If the file cannot be created, the path is still returned.
     */
    public static File createImageFileInDir(Context context, String dirName) {
        File file = new File(getDir(context, dirName), "IMG_" + timeStamp() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Path of a new "VID_yyyyMMdd_HHmmss.mp4" file in the sub-directory "video"; the recorder
     * creates the file.
     */
    public static String getVideoRecordPath(Context context) {
        return new File(getDir(context, "video"), "VID_" + timeStamp() + ".mp4").getPath();
    }

    private static File getDir(Context context, String dirName) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
