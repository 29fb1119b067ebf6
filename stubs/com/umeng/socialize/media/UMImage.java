/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK): the image of a share, from a
 * resource or a URL. The stand-in share service sends nothing, so it only holds the source.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
