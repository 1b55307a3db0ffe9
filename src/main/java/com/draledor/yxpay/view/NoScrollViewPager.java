/*
 * ViewPager that never turns pages on swipes: onInterceptTouchEvent returns false, so children
 * still receive touches, and onTouchEvent consumes every event without paging, leaving
 * setCurrentItem as the only way to change pages.
 */
package com.draledor.yxpay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的 ViewPager,只能通过 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 切换页面后通知 onPageScrolled,与新版 ViewPager 不带动画切换时一样
	 */
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
		onPageScrolled(item, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
