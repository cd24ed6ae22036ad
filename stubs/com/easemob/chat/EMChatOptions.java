// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMChatOptions: the chat settings.
package com.easemob.chat;

public class EMChatOptions {
	private boolean useSpeaker = true;

	public boolean getUseSpeaker() {
		return useSpeaker;
	}

	public void setUseSpeaker(boolean useSpeaker) {
		this.useSpeaker = useSpeaker;
	}
}
