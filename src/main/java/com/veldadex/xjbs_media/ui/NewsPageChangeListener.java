/*
 * Keeps NewsPro's category tab strip in step with its ViewPager. On selection it restyles every
 * tab, scrolls the strip and passes the new position to the adapter; during a swipe it passes the
 * adapter the page being moved toward.
 */
package com.veldadex.xjbs_media.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsPro newsPro;

    NewsPageChangeListener(NewsPro newspro) {
        this.newsPro = newspro;
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < newsPro.categoryViews.size(); i++) {
            if (i == position) {
                newsPro.updateTabStyle((TextView) newsPro.categoryViews.get(i), true);
            } else {
                newsPro.updateTabStyle((TextView) newsPro.categoryViews.get(i), false);
            }
        }

        // Scrolls so the tab before the selected one sits at the left edge. For example, position
        // 3 with tabWidth 120 gives offset 240, and position 0 gives 0.
        int tempIndex = position - 1 < 0 ? 0 : position - 1;

        int offSetX = 0;
        for (int i = 0; i < tempIndex; i++) {
            offSetX += newsPro.tabWidth;
        }

        newsPro.categoryScroll.smoothScrollTo(offSetX, 0);
        newsPro.categoryAdapter.updateSelection(-1, position);
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (newsPro.categoryAdapter != null) {
            // Guesses swipe direction by comparing with the previous offset: a growing offset
            // passes position, a shrinking one passes position + 1.
            if (newsPro.scrollOffset < positionOffset) {
                newsPro.categoryAdapter.updateSelection(position, -1);
            } else {
                newsPro.categoryAdapter.updateSelection(position + 1, -1);
            }
            newsPro.scrollOffset = positionOffset;
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
