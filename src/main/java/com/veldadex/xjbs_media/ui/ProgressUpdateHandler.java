package com.veldadex.xjbs_media.ui;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

/**
 * Drives seekBar from the play service, re-polling the current time once a second.
 */
class ProgressUpdateHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // duration 0 means it has not been read yet. If getDuration returns 0, this
        // branch runs again on the next message.
        if (play.duration == 0) {
            try {
                play.playInterface.getCurrentTime();
                play.duration = play.playInterface.getDuration();
                play.seekBar.setMax(play.playInterface.getDuration());
                play.seekBar.setProgress(play.playInterface.getCurrentTime());
                // Clears queued copies of message 0 before posting one, so only a single polling
                // loop runs.
                play.handler.removeMessages(0);
                play.handler.sendEmptyMessage(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (msg.what == 0) {
                if (play.playInterface != null) {
                    try {
                        int cur = play.playInterface.getCurrentTime();
                        if (play.seekBar != null) {
                            play.seekBar.setProgress(cur);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                // Re-posts itself, so a single message 0 keeps a one-second loop going.
                sendEmptyMessageDelayed(0, 1000);
            }
            super.handleMessage(msg);
        }
    }
    final RecommendPlay play;
    
    ProgressUpdateHandler(RecommendPlay play)
    {
    	this.play = play;
    	
    }
}
