/*
 * Handles the two buttons of the phone-bind confirmation dialog.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Dialog;
import android.view.View;

import com.veldadex.xjbs_media.R;

class PhoneBindDialogListener implements View.OnClickListener {
	private final String oldTel;
	private final String newTel;
	private final Dialog dialog;
	final PhoneBindCallback callback;

	PhoneBindDialogListener(PhoneBindCallback callback, String oldTel, String newTel, Dialog dialog) {
		this.callback = callback;
		this.oldTel = oldTel;
		this.newTel = newTel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Confirm sends the bind again with an empty third argument, then closes this dialog and
		// PersonalCenter's edit dialog; cancel closes only this dialog.
		switch (v.getId()) {
		case R.id.btn_true:
			callback.center.bindTel(oldTel, newTel, "");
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
