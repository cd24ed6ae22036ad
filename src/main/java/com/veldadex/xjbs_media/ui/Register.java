/*
 * Registration screen that collects phone, nickname, password, confirmation and SMS code, plus an
 * optional avatar picked through TakeAndClipPotoDialog. Listeners created in onCreate call its
 * package-private methods to request a code, check it and post the form. Network replies arrive
 * through RegisterCodeCallback and RegisterSubmitCallback. A countdown Runnable and Handler are
 * built with this activity, and onDestroy removes the pending task.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.common.TakeAndClipPotoDialog;
import com.veldadex.xjbs_media.entity.UserInfo;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity {
	private EditText verifyCodeEdit;
	private TextView codeButton;
	private TextView submitButton;
	private net.tsz.afinal.FinalBitmap bitmapLoader;
	private ImageView avatarView;
	private net.tsz.afinal.FinalHttp httpClient;
	EditText nickEdit, passwordEdit,confirmEdit,phoneEdit;
	/**
	 * Last picker result intent, or null when the latest result was not a successful pick with
	 * code 9981.
	 */
	Intent resultData;
	/**
	 * No method in this class changes countdown, enabled or sentCode; they are updated from
	 * outside.
	 */
	int countdown = 59;
	Boolean enabled = true;
	Runnable countdownTask = new RegisterCountdownTask(this);
	Handler handler = new RegisterHandler(this);
	String sentCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_register);
		bitmapLoader = net.tsz.afinal.FinalBitmap.create(this);
		httpClient = new net.tsz.afinal.FinalHttp();
		findViewById(R.id.back).setOnClickListener(new RegisterBackClickListener(this));
		phoneEdit = (EditText) findViewById(R.id.editText1);
		nickEdit = (EditText) findViewById(R.id.editText3);
		passwordEdit = (EditText) findViewById(R.id.editText4);
		confirmEdit = (EditText) findViewById(R.id.editText5);
		verifyCodeEdit = (EditText) findViewById(R.id.editText6);
		codeButton = (TextView) findViewById(R.id.txt_code);
		codeButton.setOnClickListener(new RegisterSendCodeClickListener(this));
		submitButton = (TextView) findViewById(R.id.imageView1);
		avatarView = (ImageView) findViewById(R.id.imageView2);
		// When a UserInfo arrives in the "info" extra, its user name fills the phone field, its
		// avatar is loaded and textView1 is made visible.
		UserInfo userInfo = (UserInfo) getIntent().getParcelableExtra("info");
		if (userInfo != null) {
			phoneEdit.setText(userInfo.getUserName());
			bitmapLoader.display(avatarView, userInfo.getPicUrl());
			findViewById(R.id.textView1).setVisibility(View.VISIBLE);
		}
		avatarView.setOnClickListener(new RegisterPickPhotoClickListener(this));
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	final void setCodeText(String text) {
		codeButton.setText(text);
	}

	final void setCodeTextGray() {
		codeButton.setTextColor(getResources().getColor(R.color.gray_txt));
	}

	final void setCodeButtonBackground() {
		codeButton.setBackgroundResource(R.drawable.register_codebtn1);
	}
	final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Shows the shared progress dialog, then sends an asynchronous GET; the phone number goes into
	 * the URL as given, with no encoding.
	 */
	final void requestVerificationCode(String phoneNumber) {
		ProgressDialogUtils.showProgressDialogIfNotShowing(this, true);
		httpClient.get(MyApplication.verificationCodeUrl
				+ "?nns_func=get_verificationcode&nns_output_type=json" + "&tel="
				+ phoneNumber, new RegisterCodeCallback(this));
	}
	/**
	 * Exact comparison with the typed code, case and spaces included; a null code gives false.
	 */
	final Boolean checkVerificationCode(String code) {
		return verifyCodeEdit.getText().toString().equals(code) ? true : false;
	}
	/**
	 * Each ternary keeps the previous message unless its own status matches, so "4" ends as the
	 * mismatch text. Unparsable JSON or an unknown status leaves an empty toast, and only "1"
	 * opens Login and closes this screen.
	 */
	final void handleRegisterResponse(String response) {
		//"status":(1:成功,2:昵称不能为空,3:密码不能为空,4:两次密码不一致,5:手机号错误,6:手机已注册)
		String msg = "";
		String status = "";
		JSONObject json = null;
		try {
			json = new JSONObject(response);
			status = json.optString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		msg = status.equals("1") ? "注册成功"
				: "";
		msg = status.equals("2") ? "昵称不可为空哦"
				: msg;
		msg = status.equals("3") ? "密码不可以为空哦"
				: msg;
		msg = status.equals("4") ? "两次密码输入不一致，请修改"
				: msg;
		msg = status.equals("5") ? "请输入正确的手机号码"
				: msg;
		msg = status.equals("6") ? "该手机号已被注册过"
				: msg;
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		if (status.equals("1")) {
			Intent intent = new Intent();
			intent.setClass(this, Login.class);
			startActivity(intent);
			this.finish();
		}
	}
	final void submitRegistration(AjaxParams params) {
		ProgressDialogUtils.showProgressDialogIfNotShowing(this, true);
		// A new local FinalHttp is used here rather than the httpClient field.
		net.tsz.afinal.FinalHttp httpClient = new net.tsz.afinal.FinalHttp();
		httpClient.post(MyApplication.customerUrl
				+ "?nns_func=add_customer", params, new RegisterSubmitCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Cleared first, so a cancelled or unrelated result forgets any photo picked earlier.
		resultData = null;
		if (requestCode == 9981 && resultCode == RESULT_OK) {
			resultData = intent;
			// A null drawable leaves the current avatar image, but resultData still holds the
			// intent.
			Drawable drawable = TakeAndClipPotoDialog.getPhotoDrawable(intent, this);
			if (drawable != null) {
				avatarView.setImageDrawable(drawable);
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending countdown tick so it never runs after destroy.
		handler.removeCallbacks(countdownTask);
	}
}
