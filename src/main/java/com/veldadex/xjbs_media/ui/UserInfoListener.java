/*
 * Receives the third-party profile after authorization and passes uid, nickname, platform name and
 * avatar URL to Login's thirdPartyLogin. WeChat profiles are read with the nickname and headimgurl
 * keys, and other platforms with screen_name and profile_image_url.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoListener implements SocializeListeners.UMDataListener {
	final Login login;
	private final SHARE_MEDIA platform;
	private final String uid;

	UserInfoListener(Login login, SHARE_MEDIA platform, String uid) {
		this.login = login;
		this.platform = platform;
		this.uid = uid;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// A null map skips login entirely, while a missing key throws on toString.
		if (info != null) {
			Toast.makeText(login, info.toString(), Toast.LENGTH_SHORT)
			.show();
			if (platform == SHARE_MEDIA.WEIXIN) {
				login.thirdPartyLogin(uid, info.get("nickname")
						.toString(), platform.name(), info.get("headimgurl")
						.toString());

			} else {
				login.thirdPartyLogin(uid, info.get("screen_name")
						.toString(), platform.name(), info.get(
						"profile_image_url").toString());
			}

		}
	}
}
