/*
 * Handles the reply to an avatar upload from PersonalCenter: a body that parses as JSON has its
 * pic_url copied onto the shared UserInfo, and failures go only to the base class.
 */
package com.veldadex.xjbs_media.ui;

import com.veldadex.xjbs_media.common.MyApplication;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends AjaxCallBack<String> {
	final PersonalCenter center;

	AvatarUploadCallback(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void onSuccess(String t) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(t);
		} catch (JSONException e) {
			e.printStackTrace();
			// An unparsable body returns here and never reaches the base onSuccess.
			return;
		}
		MyApplication.getInstance().getUserInfo().setPicUrl(obj.optString("pic_url"));
		super.onSuccess(t);
	}
}
