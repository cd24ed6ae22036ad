/*
 * Re-measures NewsPro's category content with unspecified bounds, then smoothly scrolls the
 * category strip back to its start.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class NewsScrollResetTask implements Runnable {
    final NewsPro newsPro;

    NewsScrollResetTask(NewsPro newspro) {
        this.newsPro = newspro;
    }

    @Override
    public void run() {
        newsPro.categoryContent
                .measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
        newsPro.categoryScroll.smoothScrollTo(0, 0);
    }
}
