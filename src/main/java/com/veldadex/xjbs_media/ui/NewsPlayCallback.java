/*
 * Implements the play service's PlayCallback interface for NewsPro. Each event method, from start
 * through setMaxDuration, has an empty body, so these events change nothing, and asBinder returns
 * null.
 */
package com.veldadex.xjbs_media.ui;

import android.os.IBinder;
import android.os.RemoteException;

import com.veldadex.xjbs_media.service.PlayCallback;

class NewsPlayCallback implements PlayCallback {

	@Override
	public IBinder asBinder() {
		return null;
	}

	@Override
	public void onMusicStart() throws RemoteException {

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
	public void setMaxDuration(int max) throws RemoteException {

	}

	final NewsPro news;

	NewsPlayCallback(NewsPro newspro) {
		news = newspro;
	}
}
