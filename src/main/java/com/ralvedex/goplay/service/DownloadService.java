/*
 * onStartCommand reads the URL and the target path, then download enqueues one OkHttp call. Its
 * callback streams the body to the file, with progress fed into a single notification. The call
 * ends in onDownloadFinished, which posts a tap-to-install notice and starts the installer, or in
 * onDownloadFailed, which deletes the file. Both of them call finishDownload to clear the shared
 * call and lastPercent state and stop the service.
 */
package com.ralvedex.goplay.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.intent2.DownFileIntent;
import com.ralvedex.goplay.network.ProgressResponseBody;
import com.ralvedex.goplay.network.progress.ProgressListener;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载新版本安装包. Started by DownFileIntent with the APK URL and the file to save it to; shows the
 * progress in a notification and opens the installer when the file is complete. One download runs
 * at a time; a start while one is running is ignored.
 */
public class DownloadService extends Service {

    /**
     * A single id, so the progress, done and failed notices replace each other in one
     * notification.
     */
    private static final int NOTIFY_ID = 0x4c44;
    private static final String CHANNEL_ID = "download";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * The call in flight. A non-null value means a download is running. It is set in download and
     * cleared by finishDownload and onDestroy.
     */
    private Call call;
    /**
     * Starts at -1 so that the first showProgress(0) is not skipped.
     */
    private int lastPercent = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a start while a call is running, returns without starting anything.
        if (intent == null || call != null) {
            return START_NOT_STICKY;
        }
        DownFileIntent downFileIntent = new DownFileIntent();
        String url = downFileIntent.getUrl(intent);
        if (EmptyUtils.isEmptyString(url)) {
            // A missing URL stops only this start id.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        download(url, getTargetFile(url, downFileIntent.getFilePath(intent)));
        return START_NOT_STICKY;
    }

    /**
     * The given path, or else the app's download folder with the URL's file name.
     */
    private File getTargetFile(String url, String path) {
        if (!EmptyUtils.isEmptyString(path)) {
            return new File(path);
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is the fallback.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        // For example, the path /files/app.apk gives app.apk. When there is no last segment,
        // update.apk is used.
        String name = Uri.parse(url).getLastPathSegment();
        return new File(dir, EmptyUtils.isEmptyString(name) ? "update.apk" : name);
    }

    private void download(String url, final File file) {
        showProgress(0);
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        // enqueue runs both callbacks on an OkHttp worker thread, so the saving, the notification
        // updates and the installer start all happen off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logError("downFile", "下载失败:" + e.getMessage());
                onDownloadFailed(file);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP error status counts as a failure like a network error; the response is
                // closed before returning.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed(file);
                    return;
                }
                ProgressResponseBody body = new ProgressResponseBody(response.body(), new ProgressListener() {
                    @Override
                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                        // Skipped when the length is not positive, which also avoids a division by
                        // zero. For example, 512000 of 2048000 bytes gives 51200000 / 2048000 =
                        // 25, computed in long before the cast.
                        if (contentLength > 0) {
                            showProgress((int) (bytesRead * 100 / contentLength));
                        }
                    }
                });
                BufferedSink sink = null;
                try {
                    File dir = file.getParentFile();
                    // Creates missing parent folders, as a custom path may point into one.
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    sink = Okio.buffer(Okio.sink(file));
                    // writeAll drains the progress-reporting source, so progress callbacks fire
                    // during this call.
                    sink.writeAll(body.source());
                    // Closing the sink flushes its buffer before onDownloadFinished, so the
                    // installer sees the whole file.
                    sink.close();
                    // Nulling the sink marks it as closed, so the finally block does not close it
                    // a second time.
                    sink = null;
                    onDownloadFinished(file);
                } catch (IOException e) {
                    Logger.logError("downFile", "保存失败:" + e.getMessage());
                    onDownloadFailed(file);
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                    // Releases the response body whether saving succeeded or not.
                    body.close();
                }
            }
        });
    }

    private NotificationCompat.Builder getBuilder() {
        // Built lazily. notificationManager is set only here, so every notify call must come after
        // a getBuilder call, as each caller does.
        if (builder == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8 and later need a channel for the notification to show; low importance
                // keeps it silent.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                        NotificationManager.IMPORTANCE_LOW));
            }
            // setOnlyAlertOnce keeps the many progress updates from alerting again each time.
            builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setOnlyAlertOnce(true);
        }
        return builder;
    }

    /**
     * Updates the notification only when the whole percentage changes.
     */
    private void showProgress(int percent) {
        // For example, 25.1% and 25.9% both come out as 25, so the second update posts nothing.
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        getBuilder().setOngoing(true).setContentText("正在下载 " + percent + "%").setProgress(100, percent, false);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * The finished notification opens the installer again if the first start was dismissed.
     */
    private void onDownloadFinished(File file) {
        Intent install = getInstallIntent(file);
        // Request code 0 with FLAG_UPDATE_CURRENT means an earlier pending intent of the same kind
        // gets the new file's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        getBuilder().setOngoing(false).setAutoCancel(true).setProgress(0, 0, false)
                .setContentText("下载完成,点击安装").setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
        // The installer also opens at once; getInstallIntent adds FLAG_ACTIVITY_NEW_TASK because a
        // service has no task of its own.
        startActivity(install);
        finishDownload();
    }

    private void onDownloadFailed(File file) {
        // Removes a partly written file so no incomplete package remains.
        if (file.exists()) {
            file.delete();
        }
        getBuilder().setOngoing(false).setAutoCancel(true).setProgress(0, 0, false).setContentText("下载失败");
        notificationManager.notify(NOTIFY_ID, builder.build());
        finishDownload();
    }

    private void finishDownload() {
        call = null;
        // Reset so the next download's first 0% is shown.
        lastPercent = -1;
        // stopSelf without an id stops the service regardless of later start ids.
        stopSelf();
    }

    /**
     * From Android 7 on the file is shared through the app's FileProvider.
     */
    private Intent getInstallIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider registered as the package name plus
            // ".fileprovider"; getUriForFile throws otherwise.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI that the provider hands out.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    @Override
    public void onDestroy() {
        if (call != null) {
            // Stops the transfer if the service is destroyed mid-download.
            call.cancel();
            call = null;
        }
        super.onDestroy();
    }
}
