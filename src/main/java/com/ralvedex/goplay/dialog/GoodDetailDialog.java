package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ralvedex.goplay.R;

/**
 * Full-width dialog around a view the screen builds: shown centred, or at the top of the screen
 * below the title bar (showAtTop).
 */
public class GoodDetailDialog extends Dialog {

    public GoodDetailDialog(Activity activity) {
        super(activity, R.style.quick_dialog_style);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows view as the content, with the given margins in px around it. The view is taken out of
     * a previous parent first, so one view can be shown again.
     */
    public void setContent(View view, int left, int top, int right, int bottom) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        container.addView(view, params);
        setContentView(container);
    }

    /**
     * Shows the dialog centred.
     */
    @Override
    public void show() {
        showWithGravity(Gravity.CENTER);
    }

    /**
     * Shows the dialog at the top of the screen.
     */
    public void showAtTop() {
        showWithGravity(Gravity.TOP);
    }

    private void showWithGravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
