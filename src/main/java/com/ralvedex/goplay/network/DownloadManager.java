package com.ralvedex.goplay.network;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.intent2.DownFileIntent;

import java.io.File;

/**
 * Downloads a new version's installer through DownloadService, which shows the progress and opens
 * the installer when the file is complete.
 */
public class DownloadManager {

    /**
     * Saves the file as app_<versionName>.apk in the app's download folder.
     */
    public void download(Uri uri, String versionName) {
        Context context = App.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        DownFileIntent downFileIntent = new DownFileIntent();
        downFileIntent.setDownloadInfo(uri.toString(), new File(dir, "app_" + versionName + ".apk").getPath());
        downFileIntent.startDownload(context);
    }
}
