/*
 * Keeps the EPG day tabs in step with the pager. The selected page's tab is highlighted, every
 * other tab is unhighlighted, and then the tab strip scrolls.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.support.v4.view.ViewPager;

class EpgPageChangeListener implements ViewPager.OnPageChangeListener {

    final RadioEpgActivity activity;

    EpgPageChangeListener(RadioEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int page) {
        for (int j = 0; j < activity.tabViews.size(); j++) {
            if (j == page) {
                activity.highlightTab(activity.tabViews.get(j), true);
            } else {
                activity.highlightTab(activity.tabViews.get(j), false);
            }
        }
        // Scrolls the strip so the tab before the selected one sits at the left edge, since all
        // tabs share tabWidth. For example, page 3 with tabWidth 120 gives i = 2 and scrolls to
        // 240, while pages 0 and 1 both scroll to 0.
        int i = page - 1;
        if (i < 0) {
            i = 0;
        }
        int position = 0;
        for (int j = 0; j < i; j++) {
            position += activity.tabWidth;
        }
        activity.categoryScrollView.smoothScrollTo(position, 0);
    }

}
