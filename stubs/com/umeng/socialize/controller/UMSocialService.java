// Stand-in for Umeng social SDK com.umeng.socialize.controller.UMSocialService: sign-in, profile and sharing through the accounts set with UMServiceFactory.setAccount.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

import java.util.Map;

public class UMSocialService {
	private static final int STATUS_OK = 200;
	private static final int STATUS_NO_OAUTH = -101;
	private static final int STATUS_FAILED = 40000;

	private final String descriptor;
	private String shareContent;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** Signs in with the platform's account, answering its uid; fails when none is set. */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		Map<String, Object> account = UMServiceFactory.account(platform);
		if (account == null || account.get("uid") == null) {
			listener.onError(new SocializeException("no " + platform + " account on this device"), platform);
			return;
		}
		OauthHelper.setAuthenticated(platform, true);
		Bundle value = new Bundle();
		value.putString("uid", String.valueOf(account.get("uid")));
		listener.onComplete(value, platform);
	}

	/** The signed-in account's profile. */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> account = UMServiceFactory.account(platform);
		if (account == null || !OauthHelper.isAuthenticated(context, platform)) {
			listener.onComplete(STATUS_NO_OAUTH, null);
			return;
		}
		listener.onComplete(STATUS_OK, account);
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/** Shares the content to the platform (written to the log): it goes when the platform has an account. */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		int status = UMServiceFactory.account(platform) != null ? STATUS_OK : STATUS_FAILED;
		if (status == STATUS_OK) {
			Log.i("UMSocialService", descriptor + " shared to " + platform + ": " + shareContent);
		}
		listener.onComplete(platform, status, new SocializeEntity());
	}

	/** The share board: a list of the platforms; the one picked gets the post. */
	public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
		final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].name();
		}
		new AlertDialog.Builder(activity)
				.setItems(names, (dialog, which) -> postShare(activity, platforms[which], listener))
				.show();
	}
}
