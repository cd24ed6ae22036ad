/*
 * One instance, created at class load, holds the current chat user name. Login sets it just before
 * the chat sign-in call, so the name is set even if that sign-in fails.
 */
package com.veldadex.xjbs_media.easemob;

/**
 * 名称：UserSession.java <br>
 * 描述：当前登录的聊天用户名<br>
 */
public class UserSession {

	private static UserSession instance = new UserSession();
	private String currentUserName;

	public static UserSession getInstance() {
		return instance;
	}

	public String getCurrentUserName() {
		return currentUserName;
	}

	public void setCurrentUserName(String currentUserName) {
		this.currentUserName = currentUserName;
	}
}
