/*
 * Handles the reply to binding a new phone number from PersonalCenter. Status "1" shows a toast,
 * stores the number on the shared UserInfo and reloads the profile views. Status "3" opens a
 * confirmation dialog whose two buttons share one PhoneBindDialogListener, which keeps both
 * numbers and the dialog.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Dialog;
import android.widget.Button;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneBindCallback extends AjaxCallBack<String> {
	final PersonalCenter center;
	private final String oldTel;
	private final String phone;

	PhoneBindCallback(PersonalCenter personalCenter, String phone, String oldTel) {
		this.center = personalCenter;
		this.phone = phone;
		this.oldTel = oldTel;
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
		// Other statuses, and bodies that fail to parse, give no feedback.
		if (obj.optString("status").equals("1")) {
			center.showToast("新手机号绑定成功");
			MyApplication.getInstance().getUserInfo().setTel(phone);
			center.loadUserInfo();
		} else if (obj.optString("status").equals("3")) {
			final Dialog dialog = new Dialog(center,
					R.style.personal_notitle_Dialog);
			dialog.setContentView(R.layout.dialog_confirm_tel);
			dialog.show();
			Button true_button = (Button) dialog.findViewById(R.id.btn_true);
			Button false_button = (Button) dialog.findViewById(R.id.btn_false);
			// When confirmed, the listener also dismisses PersonalCenter's editDialog, so both
			// dialogs close together.
			PhoneBindDialogListener listener = new PhoneBindDialogListener(this, oldTel, phone, dialog);
			true_button.setOnClickListener(listener);
			false_button.setOnClickListener(listener);
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
