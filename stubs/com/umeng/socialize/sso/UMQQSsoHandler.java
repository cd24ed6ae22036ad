// Stand-in for Umeng social SDK com.umeng.socialize.sso.UMQQSsoHandler: single sign-on and sharing with the QQ app.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.SocializeConfig;

public class UMQQSsoHandler extends UMSsoHandler {
	private String targetUrl;

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		// Ignores activity, appId and appKey, which Umeng's handler hands to QQ.
		super(5668);
	}

	/** The page a QQ share links to. */
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}
}
