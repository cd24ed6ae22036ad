/*
 * Toggles playback through RecommendPlay's play interface and swaps the button icon to match:
 * pausing shows the play icon, and playing shows the pause icon.
 */
package com.veldadex.xjbs_media.ui;

import android.os.RemoteException;
import android.view.View;

import com.veldadex.xjbs_media.R;

class RecommendPlayPlayPauseClickListener implements View.OnClickListener {
    final RecommendPlay recommendPlay;

    RecommendPlayPlayPauseClickListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onClick(View v) {
        // If the remote call throws, the exception is printed and the icon is left unchanged.
        try {
            if (recommendPlay.playInterface.isPlaying()) {
                recommendPlay.playInterface.pause();
                recommendPlay.playButton.setImageResource(R.drawable.home3_play);
            } else {
                recommendPlay.playInterface.play();
                recommendPlay.playButton.setImageResource(R.drawable.home3_pause);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
