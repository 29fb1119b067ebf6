/*
 * Shows the orders in a ViewPager of five fragment pages, with a RadioGroup of five tabs above it,
 * and keeps the two in step by index in both directions. initLoadingViews finds the tab buttons
 * and the pager. initLoadingData needs those views: it builds the fragments, hands them to a
 * BaseFragmentStatePagerAdapter and wires the two listeners. A swipe checks the tab at the new
 * page's index, and checking a tab moves the pager to that tab's index, so the tabs array and the
 * fragment list must keep the same order and length.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseFragmentStatePagerAdapter;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;
import com.ralvedex.goplay.view2.fragment.AllOrderFragment;
import com.ralvedex.goplay.view2.fragment.DiscountOrderFragment;
import com.ralvedex.goplay.view2.fragment.RefundOrderFragment;
import com.ralvedex.goplay.view2.fragment.WaitToEvaluateOrderFragment;
import com.ralvedex.goplay.view2.fragment.WaitToPayOrderFragment;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: venue orders by status, one page each: all, to pay, to evaluate, refund, discount.
 */
public class NewOrdersActivity extends BaseLoadingActivity {

    private RadioGroup tabGroup;
    /**
     * tabs[i] belongs to page i. onPageSelected indexes this array directly with the page
     * position, so a page without a matching tab would throw ArrayIndexOutOfBoundsException.
     */
    private RadioButton[] tabs;
    private ViewPager viewPager;
    private BaseFragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_orders);
    }

    @Override
    protected void initLoadingViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_order_tab);
        // Same order as the pages.
        tabs = new RadioButton[]{
                (RadioButton) findViewById(R.id.rb_all),
                (RadioButton) findViewById(R.id.rb_wait_pay),
                (RadioButton) findViewById(R.id.rb_wait_evaluate),
                (RadioButton) findViewById(R.id.rb_refund),
                (RadioButton) findViewById(R.id.rb_discount)};
        viewPager = (ViewPager) findViewById(R.id.vp_orders);
    }

    @Override
    protected void initLoadingData() {
        setTitle("我的订单");
        List<BaseLoadingFragment> fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new WaitToPayOrderFragment());
        fragments.add(new WaitToEvaluateOrderFragment());
        fragments.add(new RefundOrderFragment());
        fragments.add(new DiscountOrderFragment());
        pagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Selecting a page checks its tab. The group listener then fires and calls setCurrentItem
        // with the same index, which asks for the page already shown.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs[position].setChecked(true);
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This is a linear search for the checked id. For example, checking rb_refund
                // matches i = 3 and shows the RefundOrderFragment page. An id not in the array
                // changes nothing.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        // Both listeners are already set, so checking the first tab fires the group listener,
        // which selects page 0.
        tabs[0].setChecked(true);
    }

    @Override
    public void retry(String retryEvent) {

    }
}
