/*
 * Opens a fresh change-password dialog on PersonalCenter at each click and wires its two buttons.
 * The confirm button hands the three text fields to ConfirmPasswordClickListener, and the cancel
 * button closes the dialog through CancelDialogClickListener.
 */
package com.veldadex.xjbs_media.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.veldadex.xjbs_media.R;

class ChangePasswordClickListener implements android.view.View.OnClickListener{
	final PersonalCenter personalCenter;

	@Override
	public void onClick(View v) {
		// A new Dialog replaces secondDialog on every click, and the cancel and response listeners
		// read secondDialog when they run, so they act on the most recent dialog.
		personalCenter.secondDialog = new Dialog(personalCenter);
		personalCenter.secondDialog.setContentView(R.layout.dialog_modify_psw);
		personalCenter.secondDialog.setTitle("修改密码");
		personalCenter.secondDialog.show();
		final EditText et_oldpassword = (EditText)personalCenter.secondDialog.findViewById(R.id.editText1);
		final EditText et_newpassword = (EditText)personalCenter.secondDialog.findViewById(R.id.editText2);
		final EditText et_repassword = (EditText)personalCenter.secondDialog.findViewById(R.id.editText3);
		personalCenter.secondDialog.findViewById(R.id.button1).setOnClickListener(new ConfirmPasswordClickListener(this,et_oldpassword,et_newpassword
				,et_repassword));
		personalCenter.secondDialog.findViewById(R.id.button2).setOnClickListener(new CancelDialogClickListener(this));
	}
	ChangePasswordClickListener(PersonalCenter personalcenter)
	{
		personalCenter = personalcenter;
		
	}
}
