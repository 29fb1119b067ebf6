/*
 * Shows one guide page whose text image is sized from the screen width. The inflated view is held
 * weakly and reused across view creations while it is still alive. initData does nothing here.
 */
package com.ralvedex.goplay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.lang.ref.WeakReference;

public class GuideFourthFragment extends BaseFragment {
    /**
     * Held weakly, so the view can be collected, and onCreateView then inflates a new one.
     */
    protected WeakReference<View> viewRef;
    private ImageView textImage;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated only when none was kept or the kept one has been collected.
        if (viewRef == null || viewRef.get() == null) {
            View view = inflater.inflate(R.layout.layout_guide_fourth, null);
            viewRef = new WeakReference<>(view);
        } else {
            // A reused view may still sit in its old parent; it is detached because a view that
            // has a parent cannot be added again.
            ViewGroup parent = (ViewGroup) viewRef.get().getParent();
            if (parent != null) {
                parent.removeView(viewRef.get());
            }
        }
        textImage = (ImageView) viewRef.get().findViewById(R.id.iv_text);
        // Width is screen width × 654 / 750: a width of 1080 gives 941.76, cut to 941.
        int width = (int) (((float) ScreenUtils.getScreenWidth((Context) getActivity())) / 750f * 654);
        // Keeps the 654:177 ratio: 941 / 654 × 177 = 254.67, cut to 254.
        int height = (int) (((float) width) / 654f * 177);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The image is centered in its parent and pushed down by 30 dip, converted with
        // DensityUtils.dip2px.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, DensityUtils.dip2px(getActivity(), 30f), 0, 0);
        textImage.setLayoutParams(layoutParams);
        return viewRef.get();
    }

    @Override
    public void initData() {

    }

}
