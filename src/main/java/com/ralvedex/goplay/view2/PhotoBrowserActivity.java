/*
 * A full-screen photo pager. initData reads the URL list and start index from PhotoBrowserIntent,
 * guards both, hands the list to PhotoBrowserAdapter and moves to the start page. The indicator is
 * refreshed by the page listener and once directly after setCurrentItem. The direct call is needed
 * because setCurrentItem fires onPageSelected only when the page actually changes, which is not
 * the case for position 0.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.PhotoBrowserAdapter;
import com.ralvedex.goplay.intent2.PhotoBrowserIntent;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片浏览: full-screen pager over the photo URLs from PhotoBrowserIntent, opened at the photo that
 * was tapped, with a "position/count" indicator.
 */
public class PhotoBrowserActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView indicatorText;
    private PhotoBrowserAdapter photoAdapter;
    /**
     * Never null after initData, since showIndicator reads its size.
     */
    private ArrayList<String> photoPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_photo);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        PhotoBrowserIntent intent = new PhotoBrowserIntent();
        photoPaths = intent.getPhotoPaths(this);
        int position = intent.getCurrentPosition(this);
        // A missing list becomes an empty one, so the range check, the adapter and the indicator
        // all work with zero items.
        if (photoPaths == null) {
            photoPaths = new ArrayList<>();
        }
        // -1 (no position given) or a stale index opens the first photo.
        if (position < 0 || position >= photoPaths.size()) {
            // With an empty list, every position ends up here. Page 0 does not exist then, and
            // showIndicator hides the text.
            position = 0;
        }

        photoAdapter = new PhotoBrowserAdapter(this);
        photoAdapter.setItems(photoPaths);
        viewPager.setAdapter(photoAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showIndicator(position);
        }
    };

    private void showIndicator(int position) {
        // Example: position 2 of 5 photos shows "3/5". An empty list hides the text instead of
        // showing "1/0".
        if (EmptyUtils.isEmptyList(photoPaths)) {
            indicatorText.setVisibility(View.GONE);
        } else {
            indicatorText.setVisibility(View.VISIBLE);
            indicatorText.setText((position + 1) + "/" + photoPaths.size());
        }
    }
}
