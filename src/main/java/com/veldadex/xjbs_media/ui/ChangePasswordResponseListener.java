/*
 * Turns the server's status code for a password change into a toast; status 1 also closes the
 * dialog and logs the user out.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class ChangePasswordResponseListener implements Response.Listener<JSONObject>{

	@Override
	public void onResponse(JSONObject response) {
		String info = response.optString("status");
		String hint="";
		if(info.equals("1"))
		{
			personalCenter.secondDialog.dismiss();
			hint="密码修改成功，请重新登录";
			personalCenter.logout();
		}
		else
		if(info.equals("2"))
		{
			hint="请输入旧密码";
		}
		else
		if(info.equals("3"))
			hint="请输入新密码";
		else
		if(info.equals("4"))
		{
			hint="两次输入的新密码不一样哦";
		}
		else
		if(info.equals("5"))
		{
			hint="旧密码错误";
		}
		// Any status outside 1 to 5, a missing one included, leaves hint empty, and an empty toast
		// is still shown.
		Toast.makeText(personalCenter, hint, Toast.LENGTH_SHORT).show();
	}

	final PersonalCenter personalCenter;
	
	ChangePasswordResponseListener(PersonalCenter personalcenter)
	{
		personalCenter = personalcenter;
		
	}
}
