/*
 * Back button on RecommendPlay that acts like the system back key by calling onBackPressed on the
 * activity.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class RecommendPlayBackClickListener implements View.OnClickListener {
    final RecommendPlay recommendPlay;

    RecommendPlayBackClickListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onClick(View v) {
        recommendPlay.onBackPressed();
    }

}
