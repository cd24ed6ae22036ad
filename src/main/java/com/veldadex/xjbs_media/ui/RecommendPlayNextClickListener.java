/*
 * Next button that asks RecommendPlay to play the entry after currentIndex; this listener does no
 * bounds check of its own.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class RecommendPlayNextClickListener implements View.OnClickListener {
    final RecommendPlay recommendPlay;

    RecommendPlayNextClickListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onClick(View view) {
        recommendPlay.playItem(recommendPlay.currentIndex + 1);
    }
}
