/*
 * Base for screen helpers that send network requests and pass each result on to an optional
 * TaskCallback. RequestSender reports back through the RequestCallback methods here. These forward
 * string, entity and error results to the listener when one is set, and drop them when it is null.
 * Subclasses override the callbacks to inspect a result before passing it on.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.network.RequestCallback;
import com.ralvedex.goplay.network.TaskCallback;

public abstract class BaseHelper implements RequestCallback {
    protected Activity activity;
    protected Context appContext;
    protected TaskCallback listener;

    protected int pageType = 1;
    protected int sourceType = 0;

    public BaseHelper(Activity activity) {
        this(activity, null);
    }

    public BaseHelper(Activity activity, TaskCallback listener) {
        this.listener = listener;
        this.activity = activity;
        this.appContext = activity.getApplicationContext();

        // init runs inside this constructor, before any subclass field initializers. A field that
        // a subclass sets in init must not also have an initializer, or the initializer will
        // overwrite it.
        init();
    }

    public abstract void init();

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStringSuccess(String api, String result) {
        if (listener != null) listener.taskSuccessString(api, result);
    }

    @Override
    public void onEntitySuccess(String api, BaseResponseEntity entity) {
        if (listener != null) listener.taskSuccessEntity(api, entity);
    }

    @Override
    public void onError(String api, VolleyError error) {
        // The VolleyError is not passed on; the listener always receives an empty message.
        if (listener != null) listener.taskError(api, "");
    }
}
