/*
 * A ViewPager whose drag paging can be switched off: while scrollable is false it never intercepts
 * touches, leaving them to child views.
 */
package com.ralvedex.goplay.customwidge.cycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	/**
	 * Starts true, so paging works until setScrollable(false).
	 */
	private boolean scrollable = true;

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseViewPager(Context context) {
		super(context);
	}

	public void setScrollable(boolean canScroll){
		scrollable = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable){
			return super.onInterceptTouchEvent(ev);
		}else{
			return false;
		}
	}
}
