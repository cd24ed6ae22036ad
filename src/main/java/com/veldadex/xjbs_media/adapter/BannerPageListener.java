/*
 * Keeps the banner's dots and title in step with the auto-scrolling pager: each selected page
 * index is reduced modulo the banner count and then passed to updateBanner.
 */
package com.veldadex.xjbs_media.adapter;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final NewsListAdapter newsAdapter;
    BannerPageListener(NewsListAdapter newsListAdapter){
         newsAdapter = newsListAdapter;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        newsAdapter.updateBanner(arg0 % newsAdapter.bannerCount);
    }
}
