/*
 * Starts DownloadService with a source URL and a target path as string extras. The getters take
 * the Intent the service receives, not an activity.
 */
package com.ralvedex.goplay.intent2;

import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.service.DownloadService;

public class DownFileIntent extends BaseIntent {

    public void setDownloadInfo(String url, String path) {
        putExtra("url", url);
        // The key "filaPath" is shared with getFilePath, so the two must change together.
        putExtra("filaPath", path);
    }

    public String getUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    public String getFilePath(Intent intent) {
        return intent.getStringExtra("filaPath");
    }

    public void startDownload(Context context) {
        setClass(context, DownloadService.class);
        // Both an explicit class and an action are set, so the service can tell this request apart
        // by its action.
        setAction("com.ralvedex.download");
        context.startService(this);
    }

}
