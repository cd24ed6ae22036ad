/*
 * Shows or hides the left and right arrows of the EPG tab strip as it scrolls.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;

import com.veldadex.xjbs_media.customerview.ScrollListener;

class EpgScrollListener implements ScrollListener {

    final RadioEpgActivity activity;

    EpgScrollListener(RadioEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrollState, int lastFirstVisiblePosition) {
    }

    @Override
    public void onScrollChanged(int dx, int dy, int x, int y) {
        int currentX = activity.categoryScrollView.getScrollX();
        // thresholdWidth is currentX plus screenWidth. The end check comes first: it hides only
        // the right arrow. At scrollX 0 the value is below screenWidth + 1, so only the left arrow
        // is hidden. Anywhere else both arrows are shown. For example, with screenWidth 720 and
        // content 1500 wide, scrollX 780 gives 1500 ≥ 1499 and hides the right arrow.
        int thresholdWidth = currentX + activity.screenWidth;
        if (thresholdWidth >= activity.categoryContent.getWidth() - 1) {
            setRightArrowVisibility(View.GONE);
        } else if (thresholdWidth - 1 < activity.screenWidth) {
            setLeftArrowVisibility(View.GONE);
        } else {
            if (activity.rightArrow.getVisibility() != View.VISIBLE) {
                setRightArrowVisibility(View.VISIBLE);
            }
            if (activity.leftArrow.getVisibility() != View.VISIBLE) {
                setLeftArrowVisibility(View.VISIBLE);
            }
        }
    }

    private void setLeftArrowVisibility(int visibility) {
        activity.leftArrow.setVisibility(visibility);
    }

    private void setRightArrowVisibility(int visibility) {
        activity.rightArrow.setVisibility(visibility);
    }

}
