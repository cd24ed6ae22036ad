// Stand-in for the jialin chat UI library's com.jialin.chat.ChatListener: what MessageInputToolBox reports.
package com.jialin.chat;

public interface ChatListener {
	/** The text typed and sent. */
	void onSelfMessage(String text);

	/** The name of the emoji picked. */
	void onPeerMessage(String emoji);

	/** The play button at this index of the tool box was pressed. */
	void onTogglePlay(int index);
}
