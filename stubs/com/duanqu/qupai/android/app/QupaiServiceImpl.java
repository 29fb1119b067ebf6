// Stand-in for the Qupai SDK's QupaiServiceImpl (opens the video recorder); no recorder device here.
package com.duanqu.qupai.android.app;

import android.app.Activity;

import com.duanqu.qupai.recorder.EditorCreateInfo;

public class QupaiServiceImpl {

    private final EditorCreateInfo editorCreateInfo;

    private QupaiServiceImpl(EditorCreateInfo editorCreateInfo) {
        this.editorCreateInfo = editorCreateInfo;
    }

    /**
     * No recorder is here, so no page opens and no video comes back: the caller's request stays
     * without a result, as when the user cancels recording.
     */
    public void showRecordPage(Activity activity, int requestCode) {
    }

    public static class Builder {

        private EditorCreateInfo editorCreateInfo;

        public Builder setEditorCreateInfo(EditorCreateInfo editorCreateInfo) {
            this.editorCreateInfo = editorCreateInfo;
            return this;
        }

        public QupaiServiceImpl build() {
            return new QupaiServiceImpl(editorCreateInfo);
        }
    }
}
