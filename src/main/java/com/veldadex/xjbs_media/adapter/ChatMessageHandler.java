package com.veldadex.xjbs_media.adapter;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMMessage;

/**
 * Any message, whatever its content, rebuilds the adapter's array from the conversation and
 * redraws. It runs on the looper current when the handler was built.
 */
class ChatMessageHandler extends Handler {
	final ChatMessageAdapter adapter;

	ChatMessageHandler(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.messages = adapter.conversation.getAllMessages().toArray(
				new EMMessage[adapter.conversation.getAllMessages()
						.size()]);
		adapter.notifyDataSetChanged(); // 刷新ui
	}
}
