/*
 * Hands the bound play service to a MediaBaseActivity. On connect it stores the service interface,
 * registers the activity's playCallback with it, and then calls initViews. On disconnect it clears
 * the interface.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.veldadex.xjbs_media.service.PlayInterface;

class PlayServiceConnection implements ServiceConnection {
    final MediaBaseActivity activity;

    PlayServiceConnection(MediaBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.playInterface = PlayInterface.Stub.asInterface(service);

        try {
            activity.playInterface.addCallback(activity.playCallback);
        } catch (RemoteException e) {
            // A failed registration is only logged, so initViews still runs without callbacks.
            e.printStackTrace();
        }

        activity.initViews();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.playInterface = null;
    }
}
