/*
 * Pre-draw listener that captures the width of NewsPro's first category tab once it has been
 * measured. It stores that width as tabWidth and highlights the tab of the current page.
 */
package com.veldadex.xjbs_media.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

class NewsTabMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final NewsPro newsPro;

    NewsTabMeasureListener(NewsPro newspro) {
        this.newsPro = newspro;
    }

    @Override
    public boolean onPreDraw() {
        if (newsPro.categoryViews.get(0) != null) {
            if (((TextView) newsPro.categoryViews.get(0)).getMeasuredWidth() != 0) {

                // tabWidth stays nonzero after the first capture, so later draws skip this block;
                // returning true always lets drawing go on.
                if (newsPro.tabWidth == 0) {
                    newsPro.tabWidth = (((TextView) newsPro.categoryViews.get(0)).getMeasuredWidth());
                    int select = newsPro.viewPager.getCurrentItem();
                    newsPro.updateTabStyle((TextView) newsPro.categoryViews.get(select), true);

                }
            }
        }
        return true;
    }
}
