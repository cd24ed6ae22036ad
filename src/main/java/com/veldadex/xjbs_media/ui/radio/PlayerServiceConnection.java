/*
 * Holds the chat screen's link to the playback service. On connect, it wraps the binder as a
 * PlayInterface on the activity and syncs the tool box's playing state. On disconnect, it clears
 * that field, so playInterface stays null until the next connect.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.veldadex.xjbs_media.service.PlayInterface;

class PlayerServiceConnection implements ServiceConnection {

    final RadioChatActivity activity;

    PlayerServiceConnection(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.playInterface = PlayInterface.Stub.asInterface(service);
        try {
            activity.toolBox.setPlayingState(activity.playInterface.isPlaying());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.playInterface = null;
    }

}
