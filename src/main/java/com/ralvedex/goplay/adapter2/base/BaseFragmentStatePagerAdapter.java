/*
 * Pages a ViewPager through a list of BaseLoadingFragment instances set by the caller, returning
 * the fragment at each position and reporting zero pages until a list is set.
 */
package com.ralvedex.goplay.adapter2.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

import java.util.List;

public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseLoadingFragment> fragments;

    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not call notifyDataSetChanged, so a pager that is already attached needs that call
     * after the list is replaced.
     */
    public void setFragments(List<BaseLoadingFragment> fragments) {
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
