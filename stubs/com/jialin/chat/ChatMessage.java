// Stand-in for the jialin chat UI library's com.jialin.chat.ChatMessage: one message of the chat list, as its callers read it.
package com.jialin.chat;

public class ChatMessage {
	/** Text, photo asset name, emoji name, or a voice clip's seconds. */
	public String content;
}
