package com.ralvedex.goplay.utils2.share;

import android.app.Activity;

import com.ralvedex.goplay.utils.umeng.FastShareUtils;
import com.umeng.socialize.UMShareListener;

/**
 * The share board and share calls of FastShareUtils, under the name the newer screens use.
 */
public class ShareHelper extends FastShareUtils {

    /**
     * Which platform was picked on the share board.
     */
    public interface ShareListener extends ShareCallback {
    }

    /**
     * @param resultListener gets the share result; may be null
     */
    public ShareHelper(Activity activity, UMShareListener resultListener) {
        super(activity, resultListener);
    }
}
