/*
 * Handles the third-party authorization steps for the Login screen, with a toast at start and on
 * error. On completion it reads the returned uid. If MyApplication has no open id stored, it saves
 * the uid and asks Login to fetch the platform profile. If the stored id equals the uid, it calls
 * Login's thirdPartyLogin directly with the cached user name.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldadex.xjbs_media.common.MyApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

class AuthListener implements SocializeListeners.UMAuthListener {
	final Login login;
	AuthListener(Login login) {
		this.login = login;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		Toast.makeText(login, "开始授权",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		Toast.makeText(login, "授权失败",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle value, final SHARE_MEDIA platform) {
		final String uid = value.getString("uid");
		Boolean flag = OauthHelper.isAuthenticated(login, platform);
		if (OauthHelper.isAuthenticated(login, platform)) {
			Toast.makeText(login, "授权成功", Toast.LENGTH_SHORT).show();
		}
		// The uid is stored before the empty check, so an empty uid is saved too. A stored id that
		// differs from uid matches neither branch, so nothing more happens.
		if (MyApplication.getInstance().getOpenId() == null) {
			MyApplication.getInstance().setOpenId(uid);
			if (!TextUtils.isEmpty(uid)) {
				// 获取用户信息
				login.requestPlatformInfo(platform, uid);
			} else {
				Toast.makeText(login, "授权失败...", Toast.LENGTH_SHORT).show();
			}
		} else if (MyApplication.getInstance().getOpenId().equals(uid)) {
			login.thirdPartyLogin(uid, MyApplication
					.getInstance().getUserInfo().getUserName(), platform.name(), null);
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		
	}
}
