/*
 * Links NewsPro to the play service. On connect it wraps the binder as a PlayInterface and
 * registers NewsPro's playCallback. On disconnect it sets playInterface back to null.
 */
package com.veldadex.xjbs_media.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.veldadex.xjbs_media.service.PlayInterface;

class NewsServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		news.playInterface = PlayInterface.Stub.asInterface(service);
		// A RemoteException during registration is only printed, and playInterface stays set.
		try {
			news.playInterface.addCallback(news.playCallback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		news.playInterface = null;
	}

	final NewsPro news;

	NewsServiceConnection(NewsPro newspro) {
		news = newspro;
	}
}
