/*
 * Handles the server's reply to a login request made from the Login activity. It dismisses the
 * progress dialog, parses the body as JSON and branches on the "status" field. Status "1" builds a
 * UserInfo and stores it on both the activity and the application, saves the IM credentials,
 * starts the IM login and replaces Login with PersonalCenter. Statuses "2" and "3" only show a
 * toast. A failed request only dismisses the dialog.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.widget.Toast;

import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.entity.UserInfo;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener extends net.tsz.afinal.http.AjaxCallBack<String> {

    final Login loginActivity;

    LoginResponseListener(Login loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(String t) {
        ProgressDialogUtils.dismissProgressDialog();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(t);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not valid JSON returns with no message to the user, though the progress
        // dialog is already gone.
        if (jsonObject == null) {
            return;
        }
        // optString gives "" when "status" is missing, so a missing status, or any value other
        // than "1", "2" or "3", falls through every branch without feedback.
        if (jsonObject.optString("status").equals("1")) {
            loginActivity.userInfo = new UserInfo();
            loginActivity.userInfo.setUserName(jsonObject.optString("user_name"));
            loginActivity.userInfo.setTel(jsonObject.optString("user_tel"));
            loginActivity.userInfo.setAddress(jsonObject.optString("user_address"));
            loginActivity.userInfo.setSex(jsonObject.optString("user_sex"));
            loginActivity.userInfo.setPicUrl(jsonObject.optString("pic_url"));
            MyApplication.getInstance().setPicUrl(jsonObject.optString("pic_url"));

            ((MyApplication) loginActivity.getApplication()).setUserInfo(loginActivity.userInfo);
            // The "" default makes missing IM fields empty strings, and those same values go to
            // easemobLogin below.
            MyApplication.getInstance().setImId(jsonObject.optString("im_id", ""));
            MyApplication.getInstance().setImPassword(jsonObject.optString("im_pwd", ""));

            loginActivity.easemobLogin(jsonObject.optString("im_id", ""),
                    jsonObject.optString("im_pwd", ""));
            MyApplication.isLogin = true;
            final Intent intent = new Intent(loginActivity, PersonalCenter.class);
            intent.putExtra("info", loginActivity.userInfo);
            loginActivity.startActivity(intent);
            // Finishing Login removes it from the back stack, so back from PersonalCenter cannot
            // return to the login form.
            loginActivity.finish();
        }
        if (jsonObject.optString("status").equals("2")) {
            Toast.makeText(loginActivity, "用户名或密码错误，请更改后重试", Toast.LENGTH_SHORT).show();
        }
        if (jsonObject.optString("status").equals("3")) {
            Toast.makeText(loginActivity, "用户未激活，请先去激活", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ProgressDialogUtils.dismissProgressDialog();
    }

}
