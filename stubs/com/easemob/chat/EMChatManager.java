// Stand-in for Easemob chat SDK 2.x com.easemob.chat.EMChatManager: a small in-process chat service (accounts, in-memory conversations, delivery).
package com.easemob.chat;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every account's conversations live in this process. A sent message is stored in the sender's
 * conversation with the receiver and, as a received copy, in the receiver's conversation with the
 * sender; when the receiver is the signed-in user, an ordered broadcast with the action
 * getNewMessageBroadcastAction() and the extras "msgid" and "from" announces it.
 */
public class EMChatManager {
	public static final int ERROR_INVALID_USER = -1005;
	public static final int ERROR_NOT_LOGGED_IN = -1001;
	public static final int ERROR_NO_RECEIVER = -1002;
	public static final int ERROR_FILE_NOT_FOUND = -1003;

	private static final EMChatManager INSTANCE = new EMChatManager();

	private final Map<String, Hashtable<String, EMConversation>> accounts = new HashMap<String, Hashtable<String, EMConversation>>();
	private final EMChatOptions chatOptions = new EMChatOptions();
	private volatile String currentUser;
	private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "chat-send");
		thread.setDaemon(true);
		return thread;
	});

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	/** Any non-empty user id and password the back-end handed out signs in. */
	public void login(String username, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			callback.onError(ERROR_INVALID_USER, "invalid user name or password");
			return;
		}
		currentUser = username;
		callback.onSuccess();
	}

	public void logout() {
		currentUser = null;
	}

	public void logout(EMCallBack callback) {
		logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/**
	 * True whenever a user is signed in; the SDK's version tells whether its connection to the
	 * chat server is up.
	 */
	public boolean isConnected() {
		return currentUser != null;
	}

	/** Brings the signed-in user's conversations into memory (where this service keeps them anyway). */
	public void loadAllConversations() {
		if (currentUser == null) {
			throw new IllegalStateException("not logged in");
		}
		conversationsOf(currentUser);
	}

	/** The signed-in user's conversations, by peer. */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	/** The signed-in user's conversation with the given peer, created when missing. */
	public EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : getAllConversations().values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + ActivityThread.currentApplication().getPackageName();
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	/**
	 * Stores the message with the receiver and answers through the callback when it is delivered or refused; as
	 * the SDK does, the work and the answer run on the service's own thread, one message after another.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		message.status = EMMessage.Status.INPROGRESS;
		sender.execute(() -> deliver(message, callback));
	}

	private void deliver(EMMessage message, EMCallBack callback) {
		String from = message.getFrom() != null ? message.getFrom() : currentUser;
		String to = message.getTo();
		if (from == null) {
			fail(message, callback, ERROR_NOT_LOGGED_IN, "not logged in");
			return;
		}
		if (TextUtils.isEmpty(to)) {
			fail(message, callback, ERROR_NO_RECEIVER, "no receiver");
			return;
		}
		message.setFrom(from);
		conversation(from, to).addMessage(message);
		if (message.getBody() instanceof FileMessageBody) {
			String path = ((FileMessageBody) message.getBody()).getLocalUrl();
			if (!new File(path).isFile()) {
				fail(message, callback, ERROR_FILE_NOT_FOUND, "file not found: " + path);
				return;
			}
			// Reports 100 once, at once, as nothing is uploaded; the SDK reports upload progress
			// as it goes.
			callback.onProgress(100, null);
		}
		EMMessage received = message.receivedCopy();
		conversation(to, from).addMessage(received);
		message.status = EMMessage.Status.SUCCESS;
		if (to.equals(currentUser)) {
			Application application = ActivityThread.currentApplication();
			Intent intent = new Intent(getNewMessageBroadcastAction());
			intent.setPackage(application.getPackageName());
			intent.putExtra("msgid", received.getMsgId());
			intent.putExtra("from", from);
			intent.putExtra("type", received.getType().ordinal());
			application.sendOrderedBroadcast(intent, null);
		}
		callback.onSuccess();
	}

	private void fail(EMMessage message, EMCallBack callback, int code, String error) {
		message.status = EMMessage.Status.FAIL;
		callback.onError(code, error);
	}

	/** Tells the sender that the signed-in user read the message. */
	public void ackMessageRead(String from, String msgId) {
		EMMessage sent = conversation(from, currentUser).getMessage(msgId);
		if (sent != null) {
			sent.isAcked = true;
		}
	}

	public void setMessageListened(EMMessage message) {
		message.setListened(true);
	}

	/** Fetches a received message's attachment again: it is there when its file is. */
	public void asyncFetchMessage(EMMessage message) {
		if (message.getBody() instanceof FileMessageBody) {
			boolean present = new File(((FileMessageBody) message.getBody()).getLocalUrl()).isFile();
			message.status = present ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
		}
	}

	/** Called by every resumed activity; this service posts no notifications of its own to clear. */
	public void activityResumed() {
	}

	private synchronized Hashtable<String, EMConversation> conversationsOf(String account) {
		Hashtable<String, EMConversation> conversations = accounts.get(account);
		if (conversations == null) {
			conversations = new Hashtable<String, EMConversation>();
			accounts.put(account, conversations);
		}
		return conversations;
	}

	private synchronized EMConversation conversation(String account, String peer) {
		Hashtable<String, EMConversation> conversations = conversationsOf(account);
		EMConversation conversation = conversations.get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			conversations.put(peer, conversation);
		}
		return conversation;
	}
}
