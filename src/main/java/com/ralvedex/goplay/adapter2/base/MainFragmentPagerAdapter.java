/*
 * Backs a fixed three-page main pager in which positions 0, 1 and 2 map to the home, baby and mine
 * fragments. getItem builds each fragment the first time its position is asked for and keeps it in
 * a field, so later calls return the same instance. updateCity and refreshBaby forward to the
 * fragments held, and do nothing for any not yet built, so they reach only pages that getItem
 * created.
 */
package com.ralvedex.goplay.adapter2.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.view2.fragment.BabyFragment;
import com.ralvedex.goplay.view2.fragment.HomeFragment;
import com.ralvedex.goplay.view2.fragment.MineFragment;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private BabyFragment babyFragment;
    private MineFragment mineFragment;
    private HomeFragment homeFragment;

    public MainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void updateCity(CitySelectBean cityBean) {
        if (homeFragment != null) {
            homeFragment.onCitySelected(cityBean);
        }
        if (babyFragment != null) {
            babyFragment.onCitySelected(cityBean);
        }
    }

    @Override
    public Fragment getItem(int position) {

        BaseLoadingFragment fragment = null;
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                fragment = homeFragment;
                break;
            case 1:
                if (babyFragment == null) {
                    babyFragment = new BabyFragment();
                }
                fragment = babyFragment;
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                fragment = mineFragment;
                break;
            // Positions outside 0 to 2 return null; getCount fixes the count at three, so the
            // pager does not ask for them.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Only delegates to FragmentPagerAdapter, which reuses a fragment already in the
     * FragmentManager for this position and calls getItem otherwise.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void refreshBaby() {
        if (babyFragment != null) {
            babyFragment.refreshBabyList();
        }
    }

}
