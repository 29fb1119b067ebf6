/*
 * Shows the first guide page: onLayoutReady sets fragment_guide1. Glide then loads the guide1
 * image into its ImageView as soon as onContentViewCreated has found that view.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.view2.fragment.base.BaseFragment;

public class Guide1Fragment extends BaseFragment {

    private ImageView imageView;

        @Override
        protected void onLayoutReady() {
            setContentLayout(R.layout.fragment_guide1);
        }

    @Override
    public void onContentViewCreated(View contentView) {
        imageView= (ImageView) contentView.findViewById(R.id.imageView);
        Glide.with(this).load(R.mipmap.guide1).into(imageView);
    }

    @Override
        public void onPostActivityCreated() {
        }
}
