/*
 * Handles the account login reply for the Login screen. On status "1" it builds a UserInfo from
 * the JSON fields and puts it, the picture URL, the chat id and the chat password on
 * MyApplication. It then starts the chat login, sets the global login flag and replaces Login with
 * PersonalCenter, passing the info along. Any other status goes only to the base onSuccess, and
 * unparsable bodies return early.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;

import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.entity.UserInfo;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoginAjaxCallback extends AjaxCallBack<String> {
	final Login login;

	LoginAjaxCallback(Login login) {
		this.login = login;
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
			return;
		}
		if (obj.optString("status").equals("1")) {
			login.userInfo = new UserInfo();
			login.userInfo.setUserName(obj.optString("user_name"));
			login.userInfo.setTel(obj.optString("tel"));
			login.userInfo.setAddress(obj.optString("address"));
			login.userInfo.setSex(obj.optString("sex"));
			login.userInfo.setPicUrl(obj.optString("pic_url"));
			MyApplication.getInstance().setPicUrl(obj.optString("pic_url"));
			((MyApplication) login.getApplication()).setUserInfo(login.userInfo);
			// optString with "" gives an empty chat id or password when a key is missing, and
			// those same values are passed to easemobLogin.
			MyApplication.getInstance().setImId(obj.optString("im_id", ""));
			MyApplication.getInstance().setImPassword(obj.optString("im_pwd", ""));
			login.easemobLogin(obj.optString("im_id", ""), obj.optString("im_pwd",""));
			MyApplication.isLogin = true;
			// 登录成功跳转至个人中心界面
			Intent intent = new Intent(login, PersonalCenter.class);
			intent.putExtra("info", login.userInfo);
			login.startActivity(intent);
			login.finish();
		}
		super.onSuccess(t);
	}

}
