/*
 * Toggles playback from the EPG screen's floating player and swaps its control icon to match.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;

/**
 * 暂停/开始播放
 */
class PlayToggleClickListener implements View.OnClickListener {

    final RadioEpgActivity activity;

    PlayToggleClickListener(RadioEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon is set after the call: the play picture once paused, the pause picture once
        // started. It therefore shows the action the next click will take.
        if (activity.isPlaying()) {
            activity.pausePlayback();
            ((ImageView) activity.floatPlayer.findViewById(R.id.float_player_contorl)).setImageResource(R.drawable.broadcast2_epg_playbtn);
        } else {
            activity.startPlayback();
            ((ImageView) activity.floatPlayer.findViewById(R.id.float_player_contorl)).setImageResource(R.drawable.broadcast2_epg_pusebtn);
        }
    }

}
