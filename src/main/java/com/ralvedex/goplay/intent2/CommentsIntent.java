/*
 * Opens the comments screen with a club name and a comments URL, both passed as string extras. The
 * getters read these values back in the started activity.
 */
package com.ralvedex.goplay.intent2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.activity.CommentsActivity;
import com.ralvedex.goplay.intent2.base.BaseIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;

public class CommentsIntent extends BaseIntent {

    public CommentsIntent setClubInfo(String clubName, String commentsUrl) {
        putExtra("clubName", clubName);
        putExtra("commentsUrl", commentsUrl);
        return this;
    }

    public String getClubName(Activity activity) {
        return activity.getIntent().getStringExtra("clubName");
    }

    public String getCommentsUrl(Activity activity) {
        String commentsUrl = activity.getIntent().getStringExtra("commentsUrl");
        // Any value that EmptyUtils.isEmptyString reports as empty comes back as "", so callers
        // get the same result for every empty case.
        return EmptyUtils.isEmptyString(commentsUrl) ? "" : commentsUrl;
    }

    public void launch(Context context) {
        setClass(context, CommentsActivity.class);
        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(this);
    }

}
