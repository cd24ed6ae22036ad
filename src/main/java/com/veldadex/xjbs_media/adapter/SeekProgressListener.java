/*
 * Forwards user drags of a news seek bar to the playback service as a seek.
 */
package com.veldadex.xjbs_media.adapter;

import android.os.RemoteException;
import android.util.Log;
import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {

    final NewsListAdapter newsAdapter;

    SeekProgressListener(NewsListAdapter newsListAdapter) {
        newsAdapter = newsListAdapter;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes seek; progress that code sets during playback arrives with fromUser
        // false and must not seek back.
        if (fromUser) {
            try {
                newsAdapter.playService.seekProgress(progress);
                Log.e("pro",
                        progress + "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
