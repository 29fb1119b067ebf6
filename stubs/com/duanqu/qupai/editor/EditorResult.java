// Stand-in for the Qupai SDK's EditorResult (reads a recorded video from the recorder's result intent).
package com.duanqu.qupai.editor;

import android.content.Intent;

/**
 * Reads the extras "path", "thumbnail" and "duration" of a recorder result; missing ones read as
 * null and 0.
 */
public class EditorResult {

    private final Intent data;

    public EditorResult(Intent data) {
        this.data = data != null ? data : new Intent();
    }

    public String getPath() {
        return data.getStringExtra("path");
    }

    public String getThumbnail() {
        return data.getStringExtra("thumbnail");
    }

    public long getDuration() {
        return data.getLongExtra("duration", 0);
    }
}
