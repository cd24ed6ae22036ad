/*
 * Signs the user in with phone and password, which passwordLogin sends as a GET request, or
 * through QQ, Sina or WeChat OAuth. For OAuth, requestPlatformInfo fetches the profile that
 * thirdPartyLogin sends on. Listener classes carry each reply on to the next step. easemobLogin
 * records the chat user name and starts the chat sign-in, and loadContacts stores the starting
 * contact list and marks chat as signed in. onActivityResult passes results to the social SDK's
 * SSO handler, which those OAuth flows need in order to finish.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.data.SystemKeys;
import com.veldadex.xjbs_media.data.UserDao;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.easemob.UserSession;
import com.veldadex.xjbs_media.entity.User;
import com.veldadex.xjbs_media.entity.UserInfo;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import net.tsz.afinal.FinalHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with phone and password or through a social platform, then signs in to chat and
 * opens the personal center.
 */
public class Login extends Activity implements View.OnClickListener {

	UserInfo userInfo;
	String account;
	String password;
	EditText accountField;
	EditText passwordField;
	private UMSocialService socialService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_login);
		socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		accountField = (EditText) findViewById(R.id.edit_account);
		passwordField = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.btn_register).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.btn_qq).setOnClickListener(this);
		findViewById(R.id.btn_sina).setOnClickListener(this);
		findViewById(R.id.btn_weixin).setOnClickListener(this);
	}

	// the third-party buttons
	@Override
	public void onClick(View v) {
		// Any id other than QQ or Sina falls through to WeChat, so a new button wired here needs
		// its own case.
		SHARE_MEDIA platform = v.getId() == R.id.btn_qq ? SHARE_MEDIA.QQ
				: v.getId() == R.id.btn_sina ? SHARE_MEDIA.SINA : SHARE_MEDIA.WEIXIN;
		socialService.doOauthVerify(this, platform, new AuthListener(this));
	}

	void passwordLogin() {
		ProgressDialogUtils.showProgressDialogIfNotShowing(this, true);
		// account and password must be set before this is called. Both are URL-encoded, so
		// characters such as & or + cannot break the query.
		new FinalHttp().get(MyApplication.serverUrl + "?nns_func=login&tel="
				+ CommonUtils.urlEncode(account) + "&password=" + CommonUtils.urlEncode(password),
				new LoginResponseListener(this));
	}

	void thirdPartyLogin(String uid, String name, String platform, String picUrl) {
		// platform is sent unencoded, and a null picUrl is sent as an empty value rather than the
		// text null.
		new FinalHttp().get(MyApplication.serverUrl + "?nns_func=third_login&UUID="
				+ CommonUtils.urlEncode(uid) + "&user_name=" + CommonUtils.urlEncode(name)
				+ "&platform=" + platform + "&pic_url="
				+ (picUrl == null ? "" : CommonUtils.urlEncode(picUrl)),
				new LoginAjaxCallback(this));
	}

	void requestPlatformInfo(SHARE_MEDIA platform, String uid) {
		socialService.getPlatformInfo(this, platform, new UserInfoListener(this, platform, uid));
	}

	void easemobLogin(String imId, String imPwd) {
		// The name is stored before the sign-in starts, so it is set whatever the outcome.
		UserSession.getInstance().setCurrentUserName(imId);
		EMChatManager.getInstance().login(imId, imPwd, new LoginCallback(this));
	}

	// after the chat sign-in: the contact list with its two fixed entries, kept and saved
	void loadContacts() {
		Map<String, User> contacts = new HashMap<String, User>();
		// Only the two fixed entries keyed by SystemKeys go in. No other contacts are added here,
		// so replaceAll saves just these two users.
		contacts.put(SystemKeys.NEW_FRIENDS_ITEM, new User(SystemKeys.NEW_FRIENDS_ITEM));
		contacts.put(SystemKeys.GROUPS_ITEM, new User(SystemKeys.GROUPS_ITEM));
		MyApplication.getInstance().setContactList(contacts);
		new UserDao(this).replaceAll(new ArrayList<User>(contacts.values()));
		// Set only after the list has been kept and saved.
		EaseMobHelper.getInstance().setLoggedIn(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		// Request codes that no SSO handler claims are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
