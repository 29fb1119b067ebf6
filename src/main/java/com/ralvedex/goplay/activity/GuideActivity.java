/*
 * Shows the first-run guide as four swipeable fragment pages in a ViewPager, and jumpToMain leaves
 * it for MainActivity. initViewPager finds the pager and builds the page list, which the inner
 * adapter serves by position. A GuidePageListener holding this activity is attached for page
 * changes. jumpToMain records the installed version code in preferences before leaving.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.fragment.BaseFragment;
import com.ralvedex.goplay.fragment.GuideFourthFragment;
import com.ralvedex.goplay.fragment.GuideOneFragment;
import com.ralvedex.goplay.fragment.GuideThirdFragment;
import com.ralvedex.goplay.fragment.GuideTwoFragment;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class GuideActivity extends FragmentActivity {

    private GuideOneFragment oneFragment;
    private GuideTwoFragment twoFragment;

    private GuideThirdFragment thirdFragment;
    private GuideFourthFragment fourthFragment;
    private ViewPager viewPager;

    private MainPageAdapter pagerAdapter;
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViewPager();
    }


    protected void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        initFragments();
    }

    protected void initFragments() {
        oneFragment = new GuideOneFragment();
        twoFragment = new GuideTwoFragment();
        thirdFragment = new GuideThirdFragment();
        fourthFragment = new GuideFourthFragment();
        // Pages appear in the order they are added, so the swipe order is one, third, fourth, then
        // two, not the field order.
        fragments.add(oneFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);
        fragments.add(twoFragment);
        pagerAdapter = new MainPageAdapter(getSupportFragmentManager());
        // The adapter is attached before its list is set; getCount returns 0 while the list is
        // null, and setFragments then calls notifyDataSetChanged so the four pages show.
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setFragments(fragments);
        viewPager.addOnPageChangeListener(new GuidePageListener(this));
    }

    /**
     * Package-private and final, so classes in this package can call it but subclasses cannot
     * override it.
     */
    final void jumpToMain() {
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        // A failure to read the version code is only printed; navigation still happens, and
        // finish() removes the guide so Back does not return to it.
        try {
            SpUtils.putInt(getApplicationContext(), "versionCode", PermissionSettings.getPackageInfo(this).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        finish();
    }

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
            // Keeps the caller's list itself, so the activity's fragments field and this adapter
            // share one list.
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }
    }
}
