/*
 * Loads the next page of recommended videos when the list stops scrolling with its last row
 * visible.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.AbsListView;

class RecommendPlayScrollListener implements AbsListView.OnScrollListener {
    final RecommendPlay recommendPlay;

    RecommendPlayScrollListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Page indices are zero-based. For example, with pageCount 3, a new page loads only while
        // pageIndex is 0 or 1, so index 2 is the highest ever requested.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                && recommendPlay.pageIndex < recommendPlay.pageCount - 1) {
            recommendPlay.pageIndex++;
            recommendPlay.loadList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
