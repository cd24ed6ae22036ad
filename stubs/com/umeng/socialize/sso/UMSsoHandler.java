// Stand-in for Umeng social SDK com.umeng.socialize.sso.UMSsoHandler: a platform's single sign-on through its own app.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
	final int requestCode;

	UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequstCode() {
		return requestCode;
	}

	/** The platform app's answer; sign-in here completes in doOauthVerify, so none is awaited. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
