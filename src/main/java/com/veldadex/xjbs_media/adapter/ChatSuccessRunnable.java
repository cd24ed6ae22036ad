/*
 * Runs on the UI thread after a successful send, hiding the row's status indicator and redrawing
 * the list through the callback's adapter.
 */
package com.veldadex.xjbs_media.adapter;

import android.view.View;

class ChatSuccessRunnable implements Runnable {
	final ChatCallback callback;
	private final ChatMessageAdapter.ChatItemHolder holder;
	
	ChatSuccessRunnable(final ChatCallback callback, final ChatMessageAdapter.ChatItemHolder holder) {
		this.callback = callback;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.statusView.setVisibility(View.INVISIBLE);
		callback.adapter.notifyDataSetChanged();
	}
}
