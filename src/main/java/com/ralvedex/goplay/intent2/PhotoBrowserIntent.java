/*
 * Opens the photo browser on a list of image paths, starting at a given index. Both values are
 * plain extras that the receiving activity reads back.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.view2.PhotoBrowserActivity;

import java.util.ArrayList;

public class PhotoBrowserIntent extends BaseIntent {

    public PhotoBrowserIntent setPhotoPaths(ArrayList<String> photoPaths, int currentPosition) {
        putStringArrayListExtra("photoPaths", photoPaths);
        putExtra("currentPosition", currentPosition);
        return this;
    }

    public ArrayList<String> getPhotoPaths(Activity activity) {
        return activity.getIntent().getStringArrayListExtra("photoPaths");
    }

    public int getCurrentPosition(Activity activity) {
        // Defaults to -1 when no position was set; -1 is never a valid list index.
        return activity.getIntent().getIntExtra("currentPosition", -1);
    }

    public void launch(Context context) {
        setClass(context, PhotoBrowserActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
