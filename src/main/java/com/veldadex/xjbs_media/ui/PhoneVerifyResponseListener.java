/*
 * Reports the password_retrieve reply through PersonalCenter toasts: status "1" means the password
 * was sent by SMS, "2" means an empty number and "3" a bad format; any other status is silent.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class PhoneVerifyResponseListener implements
Response.Listener<JSONObject> {

	final PhoneVerifyCallback callback;

	PhoneVerifyResponseListener(PhoneVerifyCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResponse(JSONObject obj) {
		if (obj.optString("status").equals("1")) {
			callback.center.showToast("密码已以短信形式成功发送");
		} else if (obj.optString("status").equals("2")) {
			callback.center.showToast("手机号不可以为空");
		} else if (obj.optString("status").equals("3")) {
			callback.center.showToast("手机号格式错误");
		}
	}
}
