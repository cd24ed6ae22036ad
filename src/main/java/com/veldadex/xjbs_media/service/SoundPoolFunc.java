/*
 * A lazily created singleton around a one-stream SoundPool. loadSound swaps in a new clip, and the
 * load-complete callback plays it. Loading is asynchronous, so playback starts only when
 * onLoadComplete reports success.
 */
package com.veldadex.xjbs_media.service;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays short local clips (recorded voice notes) apart from the PlayService stream.
 */
public class SoundPoolFunc implements SoundPool.OnLoadCompleteListener {

	private static SoundPoolFunc instance;
	private final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	private int soundId;
	/**
	 * Shared by all loads: the flag from the latest loadSound call decides whether a finished load
	 * plays.
	 */
	private boolean autoStart;

	private SoundPoolFunc() {
		soundPool.setOnLoadCompleteListener(this);
	}

	public static synchronized SoundPoolFunc getInstance() {
		if (instance == null) {
			instance = new SoundPoolFunc();
		}
		return instance;
	}

	/**
	 * Loads the clip at path in place of the last one and plays it once loaded when autoStart is
	 * set. A clip plays whole, from its start.
	 */
	public void loadSound(String path, boolean autoStart, long startPosition, boolean notifyCallback) {
		this.autoStart = autoStart;
		soundPool.unload(soundId);
		soundId = soundPool.load(path, 1);
	}

	@Override
	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
		if (status == 0 && autoStart) {
			// Plays at full volume on both channels, with priority 1, no loop and normal rate.
			pool.play(sampleId, 1f, 1f, 1, 0, 1f);
		}
	}
}
