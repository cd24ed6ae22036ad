/*
 * Handles the reply to a phone binding from PersonalCenter, with a toast for each known status. On
 * status "1" it saves the number and reloads the profile. When the previous number was empty, it
 * also sends a password_retrieve request for the new number, and PhoneVerifyResponseListener
 * reports the outcome.
 */
package com.veldadex.xjbs_media.ui;

import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.MyApplication;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneVerifyCallback extends AjaxCallBack<String> {
	final PersonalCenter center;
	private final String oldTel;
	private final String phone;

	PhoneVerifyCallback(PersonalCenter personalCenter, String oldTel, String phone) {
		this.center = personalCenter;
		this.oldTel = oldTel;
		this.phone = phone;
		
	}

	@Override
	public void onSuccess (String t) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(t);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (obj.optString("status").equals("1")) {
			center.showToast("手机号绑定成功");
			// oldTel must not be null here. The retrieve request is asynchronous, so the profile
			// update below does not wait for it.
			if (oldTel.equals("")) {
				String    url = MyApplication.verificationCodeUrl
						+ "?nns_func=password_retrieve" + "&tel=" + phone;
				CommonUtils.requestJsonObject(center, url,
						new PhoneVerifyResponseListener(this), new PhoneVerifyErrorListener(this));
			}
			MyApplication.getInstance().getUserInfo().setTel(phone);
			center.loadUserInfo();
		} else if (obj.optString("status").equals("2")) {
			center.showToast("手机号码有误，请重新填写");
		}
		else if (obj.optString("status").equals("3")) {
			center.showToast("第三方错误");
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
