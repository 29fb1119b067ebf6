// Stand-in for the Qupai SDK's EditorCreateInfo (what the recorder is asked to produce).
package com.duanqu.qupai.recorder;

import android.content.Intent;

import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;

/**
 * Only stored: no recorder runs, so nothing is written to either output path.
 */
public class EditorCreateInfo {

    VideoSessionCreateInfo sessionCreateInfo;
    Intent nextIntent;
    int thumbnailWidth;
    int thumbnailHeight;
    String outputVideoPath;
    String outputThumbnailPath;

    public void setSessionCreateInfo(VideoSessionCreateInfo info) {
        this.sessionCreateInfo = info;
    }

    public void setNextIntent(Intent intent) {
        this.nextIntent = intent;
    }

    public void setOutputThumbnailSize(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
    }

    public void setOutputVideoPath(String path) {
        this.outputVideoPath = path;
    }

    public void setOutputThumbnailPath(String path) {
        this.outputThumbnailPath = path;
    }
}
