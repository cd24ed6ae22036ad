/*
 * Shows and edits the logged-in user's profile, taken from the UserInfo held by the application:
 * name, the picture URL (shown in the email row), phone, sex, area and avatar. Tapping a row saves
 * the current texts as old values, builds a new edit dialog, sets editType and shows it.
 * Confirming, sending codes and handling responses happen in separate listener classes that call
 * back into the package-private methods here. Each change is a request to MyApplication.serverUrl,
 * with nns_func selecting the operation. A single shared handler runs a sleep-timer countdown:
 * startCountdown posts message 0 and CountdownTask, and stopCountdown removes both.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.CommonUtils;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.common.TakeAndClipPotoDialog;
import com.veldadex.xjbs_media.customerview.CircleImageView;
import com.veldadex.xjbs_media.entity.UserInfo;
import com.veldadex.xjbs_media.service.PlayInterface;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;
import com.umeng.socialize.controller.UMSocialService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class PersonalCenter extends MediaBaseActivity implements View.OnClickListener {

	private LinearLayout nameLayout;
	private LinearLayout phoneLayout;
	private LinearLayout sexLayout;
	private LinearLayout areaLayout;
	private LinearLayout pwdLayout;
	private LinearLayout logoutLayout;
	private LinearLayout emailLayout;
	private TextView nameText;
	private TextView emailText;
	private TextView phoneText;
	private TextView sexText;
	private TextView areaText;
	private TextView timeoutText;
	private CircleImageView headImage;
	private RadioGroup timeoutRadioGroup;
	private CheckBox timeoutCheckBox;

	/**
	 * "0" name, "1" phone, "2" sex and "3" area, set by onClick only after the dialog is shown.
	 */
	String editType;
	String oldName;
	String oldEmail;
	String oldPhone;
	String oldArea;
	String oldSex;
	String sentCode;

	/**
	 * A new Dialog is built on every row tap.
	 */
	Dialog editDialog;
	Dialog secondDialog;

	EditText infoEdit;
	/**
	 * phoneEdit, codeEdit and codeText are assigned only when the phone dialog is built, so before
	 * that they are null, and afterwards they keep pointing at the last phone dialog.
	 */
	EditText phoneEdit;
	EditText codeEdit;
	private TextView codeText;
	// true while no phone number is bound to the account
	Boolean phoneNotBound = true;

	UMSocialService shareService;
	/**
	 * Holds the result Intent of the latest avatar pick, which buildAvatarParams reads for the
	 * bitmap.
	 */
	private Intent pickedIntent;
	net.tsz.afinal.FinalHttp httpClient;

	int lastCount;
	/**
	 * Decremented once per tick by CountdownTask, which turns it into the minutes:seconds label.
	 */
	int countdownSeconds;
	int remainingSeconds = 59;
	private net.tsz.afinal.FinalBitmap imageLoader;
	Boolean isActive = true;
	Runnable pendingTask = new PersonalCenterCountdownTask(this);
	CountdownTask countdownTask = new CountdownTask();
	Handler handler = new PersonalCenterHandler(this);
	protected PlayInterface playService;

	@Override
	public void onBackPressed() {
		// super is not called, so back opens Main and leaves this activity unfinished underneath
		// it.
		Intent intent = new Intent();
		intent.setClass(this, Main.class);
		startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent so that later getIntent calls return the newest one.
		setIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_personal);

		httpClient = new net.tsz.afinal.FinalHttp();
		MyApplication.addActivity(this);
		findViewById(R.id.setting).setVisibility(View.GONE);
		findViewById(R.id.login).setVisibility(View.INVISIBLE);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title)).setText("个人中心");
		initShare();

		// The Sina SSO handler registered here is what onActivityResult later looks up by request
		// code.
		shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.getConfig()
				.setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

		imageLoader = net.tsz.afinal.FinalBitmap.create(this);

		nameText = (TextView) findViewById(R.id.txt_name);
		emailText = (TextView) findViewById(R.id.txt_email);
		phoneText = (TextView) findViewById(R.id.txt_phone);
		sexText = (TextView) findViewById(R.id.txt_sex);
		areaText = (TextView) findViewById(R.id.txt_air);
		timeoutText = (TextView) findViewById(R.id.txt_timeout);
		headImage = (CircleImageView) findViewById(R.id.image_pic);
		headImage.setOnClickListener(new AvatarPickListener(this));
		nameLayout = (LinearLayout) findViewById(R.id.layout_name);
		nameLayout.setOnClickListener(this);
		phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
		phoneLayout.setOnClickListener(this);
		sexLayout = (LinearLayout) findViewById(R.id.layout_sex);
		sexLayout.setOnClickListener(this);
		areaLayout = (LinearLayout) findViewById(R.id.layout_air);
		areaLayout.setOnClickListener(this);
		timeoutCheckBox = (CheckBox) findViewById(R.id.btn_timeout);
		timeoutCheckBox.setOnCheckedChangeListener(new RadioCheckedListener(
				this));
		timeoutRadioGroup = (RadioGroup) findViewById(R.id.radiobtn_timeout);
		timeoutRadioGroup
				.setOnCheckedChangeListener(new SleepTimerListener(this));
		pwdLayout = (LinearLayout) findViewById(R.id.layout_pwd);
		pwdLayout.setOnClickListener(new ChangePasswordClickListener(this));
		logoutLayout = (LinearLayout) findViewById(R.id.layout_logout);
		logoutLayout.setOnClickListener(new PersonalCenterClickListener(this));

		findViewById(R.id.back).setOnClickListener(new PersonalCenterBackClickListener(this));

		// Runs last because it writes into the views found above.
		loadUserInfo();
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
	}

	final void showTimeoutViews() {
		timeoutText.setVisibility(View.VISIBLE);
		timeoutRadioGroup.setVisibility(View.VISIBLE);
	}

	final void hideTimeoutViews() {
		timeoutText.setText("");
		timeoutText.setVisibility(View.INVISIBLE);
		timeoutRadioGroup.setVisibility(View.GONE);
		// Clears whichever timer option is checked, so the group reopens with no selection.
		final RadioButton rb = (RadioButton) findViewById(timeoutRadioGroup
				.getCheckedRadioButtonId());
		rb.setChecked(false);
	}

	final void setCodeText(String txt) {
		// codeText exists only once a phone dialog has been built.
		codeText.setText(txt);
	}

	final void setCodeTextGray() {
		codeText.setTextColor(getResources().getColor(R.color.gray_txt));
	}

	final void setCodeButtonBackground() {
		codeText.setBackgroundResource(R.drawable.register_codebtn1);
	}

	// Posts the timeout message after the given milliseconds and ticks the countdown every second
	void startCountdown(int period) {
		// Message 0 is handled by PersonalCenterHandler.
		handler.sendEmptyMessageDelayed(0, period);
		handler.postDelayed(countdownTask, 1000);
	}

	final void stopCountdown() {
		handler.removeMessages(0);
		// Both must be removed, because CountdownTask re-posts itself every second and would
		// otherwise keep ticking.
		handler.removeCallbacks(countdownTask);
	}

	public void modifyPassword(String fromPassword, String newPassword,
			String confirmPassword) {
		// The phone number comes from the displayed text and is not URL-encoded, while all three
		// passwords are.
		String url = MyApplication.serverUrl + "?nns_func=password_modify"
				+ "&tel=" + phoneText.getText().toString() + "&old_password="
				+ CommonUtils.urlEncode(fromPassword) + "&new_password=" + CommonUtils.urlEncode(newPassword)
				+ "&new_password2=" + CommonUtils.urlEncode(confirmPassword);
		CommonUtils.requestJsonObject(this, url, new ChangePasswordResponseListener(this),
				new PersonalCenterErrorListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards SSO authorisation results to the share SDK handler registered for this request
		// code, if there is one.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		// Cleared on every result so that an earlier pick's data can never be uploaded by a later
		// result.
		pickedIntent = null;
		if (requestCode == 9981
				&& resultCode == RESULT_OK) {
			pickedIntent = data;
			final Drawable avatar = TakeAndClipPotoDialog.getPhotoDrawable(data, this);
			// Nothing is uploaded unless a drawable could be decoded from the result.
			if (avatar != null) {
				headImage.setImageDrawable(avatar);
				uploadAvatar();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initShare() {
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.setTargetUrl("http://www.umeng.com");
		qqSsoHandler.addToSocialSDK();
	}

	final void loadUserInfo() {
		UserInfo info = ((MyApplication) getApplication()).getUserInfo();
		// With no UserInfo on the application, every view keeps its layout default.
		if (info != null) {
			// A non-empty phone reveals the password row and marks the account as bound; nothing
			// here sets phoneNotBound back to true.
			if (info.getTel() != null && !info.getTel().equals("")) {
				pwdLayout.setVisibility(View.VISIBLE);
				phoneNotBound = false;
			}

			if (info.getUserName() != null && !info.getUserName().equals("")) {
				nameText.setText(info.getUserName());
			} else {
				nameText.setText("");
			}
			if (info.getPicUrl() != null && !info.getPicUrl().equals("")) {
				emailText.setText(info.getPicUrl());
			} else {
				emailText.setText("");
			}
			if (info.getTel() != null && !info.getTel().equals("")) {
				phoneText.setText(info.getTel());
			} else {
				phoneText.setText("");
			}
			if (info.getSex() != null && !info.getSex().equals("")) {
				// "1" is shown as 男 and "2" as 女; any other non-empty code is shown as it is.
				if (info.getSex().equals("1")) {
					sexText.setText("男");
				} else if (info.getSex().equals("2")) {
					sexText.setText("女");
				} else {
					sexText.setText(info.getSex());
				}
			} else {
				sexText.setText("");
			}
			if (info.getAddress() != null && !info.getAddress().equals("")) {
				areaText.setText(info.getAddress());
			} else {
				areaText.setText("");
			}
			if (info.getPicUrl() != null && !info.getPicUrl().equals("")) {
				// FinalBitmap loads the picture from the URL into the avatar view.
				imageLoader.display(headImage, info.getPicUrl());
			} else {
				headImage.setImageResource(R.drawable.broadcast_defaulthead);
			}
		}
	}

	void showEditDialog(Boolean isProtected) {

		editDialog = new Dialog(this, R.style.personal_Dialog);
		// true builds the phone dialog, with a number field, a code field and a send-code button;
		// false builds a single text field.
		if (isProtected) {
			editDialog.setContentView(R.layout.dialog_change_tel);
			phoneEdit = (EditText) editDialog.findViewById(R.id.editText1);
			codeEdit = (EditText) editDialog.findViewById(R.id.editText2);
			codeText = (TextView) editDialog.findViewById(R.id.txt_code);
			codeText.setOnClickListener(new SendCodeClickListener(this));

		} else {
			editDialog.setContentView(R.layout.dialog_change_info);
			infoEdit = (EditText) editDialog.findViewById(R.id.edit_info);
		}
		// Both dialog layouts must contain btn_true and btn_false, or these listener calls would
		// hit null.
		Button sureBtn = (Button) editDialog.findViewById(R.id.btn_true);
		Button cancelBtn = (Button) editDialog.findViewById(R.id.btn_false);
		sureBtn.setOnClickListener(new PersonalCenterConfirmClickListener(this));
		cancelBtn.setOnClickListener(new DismissDialogClickListener(this));
	}

	@Override
	public void onClick(View v) {

		// Saves the values as they were before editing, so the confirm listener can use them.
		oldName = nameText.getText().toString();
		oldPhone = phoneText.getText().toString();
		oldArea = areaText.getText().toString();
		oldSex = sexText.getText().toString();

		if (v.getId() == R.id.layout_phone) {
			showEditDialog(true);
		} else {
			showEditDialog(false);
		}
		// The dialog is shown before its title is set and editType is chosen, but both happen in
		// this same call, before any button can be pressed.
		editDialog.show();

		switch (v.getId()) {
		case R.id.layout_name:
			editDialog.setTitle("修改昵称");
			editType = "0";
			break;
		case R.id.layout_phone:
			if (phoneNotBound) {
				editDialog.setTitle("绑定手机");
			} else {
				editDialog.setTitle("解绑手机");
				// Unbinding fills in the current number and makes the field non-focusable, so only
				// the code can be typed.
				phoneEdit.setText(oldPhone);
				phoneEdit.setFocusable(false);
			}
			editType = "1";
			break;
		case R.id.layout_sex:
			editDialog.setTitle("修改性别");
			editType = "2";
			break;
		case R.id.layout_air:
			editDialog.setTitle("修改地区");
			editType = "3";
			break;
		default:
			break;
		}
	}

	final void requestVerificationCode(String tel) {

		// Uses codeServerUrl rather than serverUrl, and sends the number without encoding.
		String url = MyApplication.codeServerUrl + "?nns_func=get_verificationcode"
				+ "&nns_output_type=json" + "&tel=" + tel;
		httpClient.get(url, new SendCodeCallback(this));
	}

	final void showToast(String txt) {
		Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
	}

	final Boolean isCodeMatch(String code) {
		// An exact string match, so an empty code matches an empty field.
		if (codeEdit.getText().toString().equals(code)) {
			return true;
		}
		return false;
	}

	final void logout() {
		MyApplication.isLogin = false;
		MyApplication.getInstance().logout(null);
		MyApplication.getInstance().setContactList(null);
		// An empty UserInfo replaces the old one, so the application still holds a non-null user
		// afterwards.
		MyApplication.getInstance().setUserInfo(new UserInfo());

		Intent intent = new Intent(this, Login.class);
		startActivity(intent);
		finish();
	}

	final void modifyTel(String oldTel, String newTel, String code) {

		String url = MyApplication.serverUrl + "?nns_func=modify_tel"
				+ "&old_tel=" + oldTel + "&new_tel=" + newTel + "&UUID=" + code;
		// Same query shape as bindTel but nns_func=modify_tel; this callback takes the new number
		// first, and PhoneVerifyCallback takes the old number first.
		httpClient.get(url, new PhoneBindCallback(this, newTel, oldTel));
	}

	final void bindTel(String oldTel, String newTel, String code) {

		String url = MyApplication.serverUrl + "?nns_func=bind_tel"
				+ "&old_tel=" + oldTel + "&new_tel=" + newTel + "&UUID=" + code;
		httpClient.get(url, new PhoneVerifyCallback(this, oldTel,
				newTel));
	}

	public void modifyBasicInfo(final String newName,
			final String newSex, final String newPhone,
			final String newAddress) {

		String name = CommonUtils.urlEncode(newName);
		String sex = CommonUtils.urlEncode(newSex);
		String address = CommonUtils.urlEncode(newAddress);

		String url = null;
		// Without a phone the account is identified by UUID=openId; with a phone, tel is sent and
		// no UUID is.
		if (newPhone == null || newPhone.equals("")) {
			url = MyApplication.serverUrl + "?nns_func=basic_info_modify"
					+ "&user_name=" + name + "&sex=" + sex + "&address=" + address
					+ "&UUID=" + MyApplication.getInstance().getOpenId();
		} else {
			url = MyApplication.serverUrl + "?nns_func=basic_info_modify"
					+ "&tel=" + newPhone + "&user_name=" + name + "&sex=" + sex
					+ "&address=" + address;
		}

		CommonUtils.requestJsonObject(this, url, new UserInfoResponseListener(this),
				new UserInfoErrorListener(this));
	}

	private void uploadAvatar() {
		final net.tsz.afinal.http.AjaxParams params = buildAvatarParams();
		postAvatar(params);
	}

	private net.tsz.afinal.http.AjaxParams buildAvatarParams() {
		UserInfo info = ((MyApplication) getApplication()).getUserInfo();
		// Picks tel or UUID as the identifier by the same rule as modifyBasicInfo.
		String tel = info.getTel();

		final net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
		if (tel == null || tel.equals("")) {
			params.put("UUID", MyApplication.getInstance().getOpenId());
		} else {
			params.put("tel", tel);
		}
		// Without result extras only the identifier is sent and no picture is attached.
		if (pickedIntent != null && pickedIntent.getExtras() != null) {
			Bitmap bitmap = (Bitmap) pickedIntent.getExtras().getParcelable(
					"data");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Quality 100 JPEG in memory; the stream is read from when the request is sent.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			ByteArrayInputStream bais = new ByteArrayInputStream(
					baos.toByteArray());
			params.put("user_pic", bais);
		}
		return params;
	}

	private void postAvatar(net.tsz.afinal.http.AjaxParams params) {
		// Each upload uses a new FinalHttp rather than the shared httpClient.
		final net.tsz.afinal.FinalHttp finalHttp = new net.tsz.afinal.FinalHttp();
		String url = MyApplication.serverUrl + "?nns_func=update_customer_pic";
		finalHttp.post(url, params, new AvatarUploadCallback(this));
	}

	// Shows the remaining time as minutes:seconds and re-posts itself every second
	class CountdownTask implements Runnable {

		@Override
		public void run() {
			countdownSeconds--;
			final int minutes = countdownSeconds / 60;
			final int seconds = countdownSeconds % 60;
			timeoutText.setText(String.valueOf(minutes) + ":"
					+ String.valueOf(seconds));
			handler.postDelayed(countdownTask, 1000);
		}
	}

	public void stopPlayback() {
		// Refreshes playService from the base class on every call before checking whether it is
		// playing.
		playService = getPlayInterface();
		try {
			if (playService.isPlaying()) {
				playService.stop();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics needs matching onPause and onResume calls to measure time spent on the
		// page.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
