/*
 * On status "1" builds a new UserInfo from the user_* and pic_url fields, replaces the
 * application-wide UserInfo and has PersonalCenter redraw from it; other statuses are ignored.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.entity.UserInfo;

import org.json.JSONObject;

class UserInfoResponseListener implements
Response.Listener<JSONObject> {

	final PersonalCenter center;

	UserInfoResponseListener(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}
	
	@Override
	public void onResponse(JSONObject obj) {
		if (obj.optString("status").equals("1")) {
			UserInfo info = new UserInfo();
			info.setUserName(obj.optString("user_name"));
			info.setAddress(obj.optString("user_address"));
			info.setTel(obj.optString("user_tel"));
			info.setSex(obj.optString("user_sex"));
			info.setPicUrl(obj.optString("pic_url"));
			// 更新UserInfo
			((MyApplication) center.getApplication()).setUserInfo(info);
			center.loadUserInfo();
		}
	}
}
