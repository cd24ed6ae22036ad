package com.veldadex.xjbs_media.adapter;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Any message, whatever its content, rebuilds the adapter's array from the conversations, in time
 * order, and redraws. It runs on the looper current when the handler was built.
 */
class ChatMessageHandler extends Handler {
	final ChatMessageAdapter adapter;

	ChatMessageHandler(ChatMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// The copies of one message to several hosts share its body, so it is listed once.
		Set<MessageBody> bodies = Collections.newSetFromMap(new IdentityHashMap<MessageBody, Boolean>());
		List<EMMessage> list = new ArrayList<EMMessage>();
		for (EMConversation conversation : adapter.conversations) {
			for (EMMessage message : conversation.getAllMessages()) {
				if (bodies.add(message.getBody())) {
					list.add(message);
				}
			}
		}
		Collections.sort(list, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
		adapter.messages = list.toArray(new EMMessage[list.size()]);
		adapter.notifyDataSetChanged(); // 刷新ui
	}
}
