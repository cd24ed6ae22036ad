/*
 * Drives a once-a-second refresh of a MediaBaseActivity's playback views. Each message 0 reads the
 * current time and duration from the play service and pushes them to whichever of the play
 * control, seek bar and time labels exist. It then posts another message 0 one second later.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

class PlaybackProgressHandler extends Handler {
    final MediaBaseActivity activity;

    PlaybackProgressHandler(MediaBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            int currentTime = 0;
            if (activity.playInterface != null) {
                try {
                    currentTime = activity.playInterface.getCurrentTime();
                    if (activity.playControl != null) {
                        activity.playControl.updateProgress(Integer.parseInt(activity.seekBar.getTag().toString()), currentTime);
                    }

                    if (activity.seekBar != null) {
                        activity.seekBar.setProgress(currentTime);
                    }

                    if (activity.endTimeView != null) {
                        activity.endTimeView.setText(activity.formatTime(
                                activity.playInterface.getDuration()));
                    }

                    if (activity.titleView != null) {
                        // The title shows the time left after a minus sign; for example, duration
                        // 300 and current time 120 give "-" followed by formatTime(180).
                        activity.titleView.setText("-" + activity.formatTime(
                                activity.playInterface.getDuration() - currentTime));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (activity.startTimeView != null) {
                    activity.startTimeView.setText(activity.formatTime(currentTime));
                }
            }

            // Reposted even when no service is bound, so the loop runs until the queued message is
            // removed. Other message codes are ignored and never reposted.
            this.sendEmptyMessageDelayed(0, 1000L);
        }

    }
}
