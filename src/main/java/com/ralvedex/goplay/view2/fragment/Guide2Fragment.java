/*
 * Shows the second guide page: onLayoutReady sets fragment_guide2 and onContentViewCreated finds
 * the ImageView. Glide fills that view with the guide2 image in onPostActivityCreated.
 */
package com.ralvedex.goplay.view2.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.view2.fragment.base.BaseFragment;

public class Guide2Fragment extends BaseFragment{

    private ImageView imageView;
    @Override
    protected void onLayoutReady() {
        setContentLayout(R.layout.fragment_guide2);
    }

    @Override
    public void onContentViewCreated(View contentView) {
        imageView= (ImageView) contentView.findViewById(R.id.imageView);
    }

    @Override
    public void onPostActivityCreated() {
        Glide.with(this).load(R.mipmap.guide2).into(imageView);
    }
}
