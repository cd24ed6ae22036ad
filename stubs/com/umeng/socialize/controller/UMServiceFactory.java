// Stand-in for Umeng social SDK com.umeng.socialize.controller.UMServiceFactory: hands out the sign-in and share service.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;

import java.util.EnumMap;
import java.util.Map;

public class UMServiceFactory {
	static final Map<SHARE_MEDIA, Map<String, Object>> ACCOUNTS = new EnumMap<SHARE_MEDIA, Map<String, Object>>(SHARE_MEDIA.class);

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}

	/**
	 * The account the platform's app on this device is signed in to, given by the caller (a test or
	 * the start): its profile holds "uid" and the fields the platform reports (e.g. "screen_name" and
	 * "profile_image_url", or "nickname" and "headimgurl" for WEIXIN). null signs the platform out.
	 * With no account, sign-in and sharing on that platform fail.
	 */
	public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, Object> profile) {
		if (profile == null) {
			ACCOUNTS.remove(platform);
			OauthHelper.setAuthenticated(platform, false);
		} else {
			ACCOUNTS.put(platform, profile);
		}
	}

	static synchronized Map<String, Object> account(SHARE_MEDIA platform) {
		return ACCOUNTS.get(platform);
	}
}
