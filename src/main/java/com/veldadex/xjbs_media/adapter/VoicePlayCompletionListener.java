/*
 * Frees the MediaPlayer when a voice clip finishes, then resets the player's icon and playback
 * state.
 */
package com.veldadex.xjbs_media.adapter;

import android.media.MediaPlayer;

//语音消息播放结束监听器
class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayer player;

	VoicePlayCompletionListener(VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.release();
		// Nulled before stopPlaying so that method does not stop or release a player that is
		// already released.
		player.mediaPlayer = null;
		player.stopPlaying();
	}

}
