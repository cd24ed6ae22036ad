/*
 * Holds, in one instance created at class load, whether the chat sign-in has completed; Login sets
 * it after saving the contact list.
 */
package com.veldadex.xjbs_media.easemob;

/**
 * 名称：EaseMobHelper.java <br>
 * 描述：记录是否已登录聊天服务<br>
 */
public class EaseMobHelper {

	private static EaseMobHelper instance = new EaseMobHelper();
	private boolean loggedIn;

	public static EaseMobHelper getInstance() {
		return instance;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
