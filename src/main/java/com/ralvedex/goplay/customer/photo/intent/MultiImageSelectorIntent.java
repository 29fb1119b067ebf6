package com.ralvedex.goplay.customer.photo.intent;

import android.app.Activity;
import android.content.Intent;

import com.ralvedex.goplay.customer.photo.MultiImageSelectorActivity;
import com.ralvedex.goplay.customer.photo.common.SelectMode;

/**
 * Opens the image selector for a result. The result intent holds the chosen file path under
 * {@link #getResultExtraKey()}.
 */
public class MultiImageSelectorIntent {

    private SelectMode selectMode = SelectMode.SINGLE;

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public String getResultExtraKey() {
        return MultiImageSelectorActivity.EXTRA_RESULT;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, selectMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
