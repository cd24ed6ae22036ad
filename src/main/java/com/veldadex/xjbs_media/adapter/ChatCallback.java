/*
 * Receives the result of a chat send and moves it onto the UI thread, because the callback can
 * arrive on another thread. Success and error each post a runnable that updates the given row
 * holder, and progress is ignored.
 */
package com.veldadex.xjbs_media.adapter;

import com.easemob.EMCallBack;

class ChatCallback implements EMCallBack {
	final ChatMessageAdapter adapter;
	private final ChatMessageAdapter.ChatItemHolder holder;

	ChatCallback(ChatMessageAdapter adapter, final ChatMessageAdapter.ChatItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread( new ChatSuccessRunnable(this, holder));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
		adapter.activity.runOnUiThread(new ChatErrorRunnable(this, holder));
	}
}
