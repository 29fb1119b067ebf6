/*
 * Shows the third guide page: onLayoutReady sets fragment_guide3 and onContentViewCreated finds
 * the ImageView. Glide fills that view with the guide3 image in onPostActivityCreated.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.view2.fragment.base.BaseFragment;

public class Guide3Fragment extends BaseFragment {

    private ImageView imageview;

    @Override
    protected void onLayoutReady() {
        setContentLayout(R.layout.fragment_guide3);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        imageview= (ImageView) contentView.findViewById(R.id.imageview);
    }

    @Override
    public void onPostActivityCreated() {
        Glide.with(this).load(R.mipmap.guide3).into(imageview);
    }
}
