// Stand-in for the jialin chat UI library's com.jialin.chat.ChatMessage: one message row of ChatMessageAdapter.
package com.jialin.chat;

import java.util.Date;

public class ChatMessage {
	public static final int MESSAGE_TYPE_TEXT = 0;
	public static final int MESSAGE_TYPE_PHOTO = 1;
	public static final int MESSAGE_TYPE_FACE = 2;
	public static final int MESSAGE_TYPE_VOICE = 3;
	public static final int MESSAGE_STATE_SENDING = 0;
	public static final int MESSAGE_STATE_SUCCESS = 1;
	public static final int MESSAGE_STATE_FAIL = 2;

	public int type;
	public int state;
	public String fromUserName;
	public String fromUserAvatar;
	public String toUserName;
	public String toUserAvatar;
	/** Text, photo asset name, emoji name, or a voice clip's seconds. */
	public String content;
	public boolean isSend;
	public boolean sendSuccess;
	public Date time;
	public String voicePath;

	public ChatMessage(int type, int state, String fromUserName, String fromUserAvatar, String toUserName,
			String toUserAvatar, String content, boolean isSend, boolean sendSuccess, Date time) {
		this.type = type;
		this.state = state;
		this.fromUserName = fromUserName;
		this.fromUserAvatar = fromUserAvatar;
		this.toUserName = toUserName;
		this.toUserAvatar = toUserAvatar;
		this.content = content;
		this.isSend = isSend;
		this.sendSuccess = sendSuccess;
		this.time = time;
	}
}
