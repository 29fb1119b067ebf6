/*
 * Runs a five-page onboarding pager that leaves for the main screen when the user drags past the
 * last page. initViews finds the ViewPager, and initData fills it, so initViews must run first or
 * viewPager is still null. The same fragment list feeds the adapter and tells the page listener
 * which index is last. The scroll listener keeps the latest scroll state and uses it in
 * onPageScrolled to tell a drag from settling. Leaving stores the installed version code in
 * preferences and then finishes this screen.
 */
package com.ralvedex.goplay.view2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.view2.base.BaseActivity;
import com.ralvedex.goplay.view2.fragment.Guide1Fragment;
import com.ralvedex.goplay.view2.fragment.Guide2Fragment;
import com.ralvedex.goplay.view2.fragment.Guide3Fragment;
import com.ralvedex.goplay.view2.fragment.Guide4Fragment;
import com.ralvedex.goplay.view2.fragment.Guide5Fragment;
import com.ralvedex.goplay.view2.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private MainPageAdapter pageAdapter;
    private ViewPager viewPager;
    private Guide1Fragment guide1Fragment;
    private Guide2Fragment guide2Fragment;
    private Guide3Fragment guide3Fragment;
    private Guide4Fragment guide4Fragment;
    private Guide5Fragment guide5Fragment;
    /**
     * One list instance is shared: the adapter holds this same reference, and the page listener
     * reads its size, so the last index is 4 for the five guides.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
    }

    @Override
    protected void initData() {
        guide1Fragment = new Guide1Fragment();
        guide2Fragment = new Guide2Fragment();
        guide3Fragment = new Guide3Fragment();
        guide4Fragment = new Guide4Fragment();
        guide5Fragment = new Guide5Fragment();
        fragments.add(guide1Fragment);
        fragments.add(guide2Fragment);
        fragments.add(guide3Fragment);
        fragments.add(guide4Fragment);
        fragments.add(guide5Fragment);
        pageAdapter = new MainPageAdapter(getSupportFragmentManager());
        // With five pages and a limit of 3, the pager keeps at most three pages on each side of
        // the current one. From index 1 onward, all five fragments stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pageAdapter);
        // The adapter is attached before it has a list, which works because getCount answers 0 for
        // a null list. setFragments then calls notifyDataSetChanged so the pager picks up the five
        // pages.
        pageAdapter.setFragments(fragments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the state last passed to onPageScrollStateChanged, so onPageScrolled can
            // require an active drag.
            private int scrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging further on the last guide page opens the main screen
                if (position == fragments.size() - 1) {
                    // On the last page the pager cannot scroll on, so a further drag reports
                    // offset 0. Requiring DRAGGING separates that drag from simply settling onto
                    // the page. Once finishing, later moves of the same drag open nothing more.
                    if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && positionOffset == 0 && positionOffsetPixels == 0 && !isFinishing()) {
                        toMainActivity();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * The version code is stored under the "versionCode" key before leaving. If reading package
     * info throws, the trace is printed and navigation still goes ahead. finish() removes the
     * guide so Back does not return to it.
     */
    private void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        try {
            SpUtils.putInt(getApplicationContext(), "versionCode", PermissionSettings.getPackageInfo(this).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        finish();
    }

    /**
     * Serves the given fragment instances by position rather than creating new ones, and reports a
     * count of 0 until a list is set.
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragments;

        public MainPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void setFragments(List<BaseFragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }
    }
}
