/*
 * Receives the result of the chat login started by Login. On success it loads groups,
 * conversations and Login's contacts. An exception there, or a login error, is reported by a toast
 * posted through runOnUiThread.
 */
package com.veldadex.xjbs_media.ui;

import com.easemob.EMCallBack;
import com.veldadex.xjbs_media.common.LoginController;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class LoginCallback extends LoginController {
	final Login login;

	LoginCallback(Login login) {
		super(login);
		this.login = login;
	}

	@Override
	public void onSuccess() {
		try {
			// 加载所有群组
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			login.loadContacts();
		} catch (Exception e) {
			e.printStackTrace();
			// 取好友或者群聊失败
			login.runOnUiThread(new LoginFailureToast(this));
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		// 登录失败
		login.runOnUiThread(new LoginErrorToast(this, message));
	}

	@Override
	public void onProgress(int progress, String status) {

	}
}
