/*
 * A binder service around one MediaPlayer. load resets the player, prepares the new URL
 * synchronously, seeks to the requested position and starts playing. play, pause and stop report
 * to the registered callbacks through tell, but only when the last load asked for notification.
 * The prepared flag guards every player call that needs prepared media, so before a successful
 * load the times read 0 and play does nothing.
 */
package com.veldadex.xjbs_media.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's one MediaPlayer. Screens bind it to control playback and also start it, so sound
 * goes on after they unbind. Times are in milliseconds.
 */
public class PlayService extends Service {

	/**
	 * Event codes passed to tell; only DURATION uses the second argument.
	 */
	private static final int START = 0, PAUSE = 1, STOP = 2, CHANGED = 3, DURATION = 4;
	private final MediaPlayer player = new MediaPlayer();
	// Screens add their callback on every resume; each one is kept once, until its screen is destroyed.
	private final List<PlayCallback> callbacks = new ArrayList<PlayCallback>();
	private String url = "";
	private boolean prepared;
	// Set per load: whether the callbacks hear about this media.
	private boolean notifyCallback;

	private final PlayInterface.Stub binder = new PlayInterface.Stub() {
		@Override
		public boolean isPlaying() {
			return prepared && player.isPlaying();
		}

		@Override
		public String getCurrentPlayingUrl() {
			return url;
		}

		@Override
		public void play() {
			if (prepared) {
				player.start();
				tell(START, 0);
			}
		}

		@Override
		public void pause() {
			// Checked through isPlaying, so a pause before a successful load, or while already
			// paused, neither touches the player nor notifies anyone.
			if (isPlaying()) {
				player.pause();
				tell(PAUSE, 0);
			}
		}

		@Override
		public void stop() {
			player.reset();
			prepared = false;
			url = "";
			tell(STOP, 0);
		}

		@Override
		public void load(String newUrl, boolean start, long position, boolean notify) {
			player.reset();
			prepared = false;
			url = newUrl;
			notifyCallback = notify;
			try {
				// Prepared at once, so the media plays and its duration is known when load returns.
				player.setDataSource(newUrl);
				// prepare blocks the calling binder thread until the source is ready, which can
				// take a while for a network URL.
				player.prepare();
				prepared = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// On an IOException prepared stays false: CHANGED is still reported and url keeps the
			// new value, but no seek, duration report or playback follows.
			tell(CHANGED, 0);
			if (prepared) {
				if (position > 0) {
					// The position is narrowed to int milliseconds before seeking.
					player.seekTo((int) position);
				}
				tell(DURATION, player.getDuration());
				play();
			}
		}

		@Override
		public int getCurrentTime() {
			return prepared ? player.getCurrentPosition() : 0;
		}

		@Override
		public int getDuration() {
			return prepared ? player.getDuration() : 0;
		}

		@Override
		public void seekProgress(int progress) {
			if (prepared) {
				player.seekTo(progress);
			}
		}

		@Override
		public void addCallback(PlayCallback callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}

		@Override
		public void removeCallback(PlayCallback callback) {
			callbacks.remove(callback);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		player.release();
		super.onDestroy();
	}

	private void tell(int event, int duration) {
		if (!notifyCallback) {
			return;
		}
		// A RemoteException from one callback is logged, and the loop goes on to the next
		// callback.
		for (int i = 0; i < callbacks.size(); i++) {
			try {
				PlayCallback callback = callbacks.get(i);
				if (event == START) {
					callback.onMusicStart();
				} else if (event == PAUSE) {
					callback.onMusicPause();
				} else if (event == STOP) {
					callback.onMusicStop();
				} else if (event == CHANGED) {
					callback.onMusicChanged();
				} else {
					callback.setMaxDuration(duration);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
