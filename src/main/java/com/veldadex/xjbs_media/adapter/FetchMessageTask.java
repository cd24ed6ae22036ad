/*
 * Runs the chat SDK's asyncFetchMessage for a VoicePlayer's message off the main thread.
 * Afterwards it redraws the player's adapter on the main thread so the row shows the message's new
 * state.
 */
package com.veldadex.xjbs_media.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {

	final VoicePlayer player;

	FetchMessageTask(VoicePlayer player) {
		this.player = player;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		EMChatManager.getInstance().asyncFetchMessage(player.message);
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		player.adapter.notifyDataSetChanged();
	}

}
