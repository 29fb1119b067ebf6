// Stand-in for the Qupai SDK's QupaiDraftManager (recorder drafts); the recorder keeps no drafts here.
package com.duanqu.qupai.android.app;

import android.content.Intent;

public class QupaiDraftManager {

    /**
     * No recorder, so there is no draft to delete.
     */
    public void deleteDraft(Intent data) {
    }
}
