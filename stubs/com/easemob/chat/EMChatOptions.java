// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMChatOptions: the chat settings.
package com.easemob.chat;

public class EMChatOptions {
	private final boolean useSpeaker = true;

	/**
	 * Always true, as this stub has no setter; the SDK's options can change it through
	 * setUseSpeaker.
	 */
	public boolean getUseSpeaker() {
		return useSpeaker;
	}
}
