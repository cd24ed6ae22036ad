/*
 * Relays play-service callbacks to a MediaBaseActivity. A start event calls the activity's
 * initData. A new maximum duration sets the seek bar's range and the end-time label, each only if
 * that view exists. Pause, stop and change events do nothing.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.os.IBinder;
import android.os.RemoteException;

import com.veldadex.xjbs_media.service.PlayCallback;

class MediaCallbackAdapter implements PlayCallback {
    final MediaBaseActivity activity;

    MediaCallbackAdapter(MediaBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onMusicStart() throws RemoteException {
        activity.initData();
    }

    @Override
    public void onMusicPause() throws RemoteException {
    }

    @Override
    public void onMusicStop() throws RemoteException {
    }

    @Override
    public void onMusicChanged() throws RemoteException {
    }

    @Override
    public void setMaxDuration(int maxDuration) throws RemoteException {
        // Either view may be null, so each one is checked separately.
        if (activity.seekBar != null) {
            activity.seekBar.setMax(maxDuration);
        }

        if (activity.endTimeView != null) {
            activity.endTimeView.setText(activity.formatTime(maxDuration));
        }
    }
}
