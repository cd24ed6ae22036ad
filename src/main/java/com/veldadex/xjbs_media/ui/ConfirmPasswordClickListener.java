/*
 * On click, reads the old, new and repeated password fields and passes their text, as typed, to
 * PersonalCenter.modifyPassword through the parent listener.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;
import android.widget.EditText;

class ConfirmPasswordClickListener implements android.view.View.OnClickListener{

	@Override
	public void onClick(View v) {
		this.parent.personalCenter.modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString(),
				confirmPassword.getText().toString());
	}
	
	private final EditText oldPassword;
	private final EditText newPassword;
	private final EditText confirmPassword;
	final ChangePasswordClickListener parent;
	/**
	 * The three fields are captured once, so they belong to the dialog the parent had just built.
	 */
	ConfirmPasswordClickListener(ChangePasswordClickListener changepasswordclicklistener, EditText oldPasswordEdit, EditText newPasswordEdit, EditText confirmPasswordEdit)
	{
		parent = changepasswordclicklistener;
		oldPassword = oldPasswordEdit;
		newPassword = newPasswordEdit;
		confirmPassword = confirmPasswordEdit;
		
	}
}
