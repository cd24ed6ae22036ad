/*
 * Base for chat-login EMCallBack callbacks; subclasses reach the activity that started the login
 * through the final field.
 */
package com.veldadex.xjbs_media.common;

import android.app.Activity;

import com.easemob.EMCallBack;

/**
 * 名称：LoginController.java <br>
 * 描述：登录聊天服务的回调，持有发起登录的界面<br>
 */
public abstract class LoginController implements EMCallBack {

	public final Activity activity;

	protected LoginController(Activity activity) {
		this.activity = activity;
	}
}
