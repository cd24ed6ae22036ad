package com.veldadex.xjbs_media.ui;

import android.app.Dialog;
import android.view.View;

import com.veldadex.xjbs_media.R;

class PhoneBindDialogListener implements View.OnClickListener {
	private final String newPhone;
	private final String password;
	private final Dialog dialog;
	final PhoneBindCallback callback;

	PhoneBindDialogListener(PhoneBindCallback callback, String newPhone, String password, Dialog dialog) {
		this.callback = callback;
		this.newPhone = newPhone;
		this.password = password;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_true:
			callback.center.bindTel(newPhone, password, "");
			dialog.dismiss();
			callback.center.editDialog.dismiss();
			break;
		case R.id.btn_false:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
