package com.ralvedex.goplay.customwidge.cycleviewpager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that drives a cycling pager. It holds the pager's context weakly and tells
 * whether that context is still alive.
 */
public class CycleHandler extends Handler {

    private final WeakReference<Context> contextRef;

    public CycleHandler(Context context) {
        super(Looper.getMainLooper());
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * False once the context is gone or is a finishing activity.
     */
    boolean isContextAlive() {
        Context context = contextRef.get();
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }
}
