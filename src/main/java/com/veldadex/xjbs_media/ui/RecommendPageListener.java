/*
 * Keeps Recommend's hint dots in step with the banner page and pauses auto refresh while the user
 * drags. When the pager settles, refresh restarts and Recommend runs on a new thread.
 */
package com.veldadex.xjbs_media.ui;

import android.support.v4.view.ViewPager;

class RecommendPageListener implements ViewPager.OnPageChangeListener{

    @Override
    public void onPageSelected(int position) {
        // 改变提示点状态
        recommend.updateHints(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 什么都不做
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 代表开始拖拽，暂停工作
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            recommend.stopRefresh();
        }

        // Each return to idle starts one more thread running Recommend.
        if (state == ViewPager.SCROLL_STATE_IDLE) {

            // 0 表示处于空闲状态,正式开始工作
            recommend.startRefresh();
            // 启动线程刷新
            new Thread(recommend).start();
        }
    }
    
    final Recommend recommend;
    
    RecommendPageListener(Recommend recommend)
    {
    	this.recommend = recommend;
    }
}
