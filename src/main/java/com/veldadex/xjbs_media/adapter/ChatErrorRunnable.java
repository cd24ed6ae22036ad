package com.veldadex.xjbs_media.adapter;

import android.view.View;

class ChatErrorRunnable implements Runnable {
	final ChatCallback callback;
	private final ChatMessageAdapter.ChatItemHolder holder;

	ChatErrorRunnable(ChatCallback callback, ChatMessageAdapter.ChatItemHolder holder) {
		this.callback = callback;
		this.holder = holder;
	}

	@Override
	public void run() {
		// On failure the status indicator is hidden and the list redrawn to mark the row failed.
		holder.statusView.setVisibility(View.INVISIBLE);
		callback.adapter.notifyDataSetChanged();
	}
}
