/*
 * Forwards ViewPager page selections to a RecommendListAdapter so it can move its banner
 * indicator, and ignores scroll and scroll-state events.
 */
package com.veldadex.xjbs_media.adapter;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final RecommendListAdapter adapter;

	BannerPageChangeListener(RecommendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Pager positions can run past the real banner count, so the modulo folds them back. For
		// example, with 4 banners, position 9 selects indicator 1.
		adapter.updateIndicator(arg0 % adapter.bannerCount);
	}

}
