// Stand-in for Umeng social SDK com.umeng.socialize.utils.OauthHelper: which platforms this device has signed in to.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class OauthHelper {
	private static final Set<SHARE_MEDIA> AUTHENTICATED = EnumSet.noneOf(SHARE_MEDIA.class);

	/**
	 * Ignores context, which Umeng's helper uses to read the saved token.
	 */
	public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return AUTHENTICATED.contains(platform);
	}

	/** Kept by the service when a sign-in completes (true) or the platform's account goes (false). */
	public static synchronized void setAuthenticated(SHARE_MEDIA platform, boolean authenticated) {
		if (authenticated) {
			AUTHENTICATED.add(platform);
		} else {
			AUTHENTICATED.remove(platform);
		}
	}
}
