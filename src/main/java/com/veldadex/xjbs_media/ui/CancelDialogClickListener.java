/*
 * Closes the change-password dialog built by ChangePasswordClickListener, reaching it through the
 * parent listener's PersonalCenter and its secondDialog field.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class CancelDialogClickListener implements android.view.View.OnClickListener{

	@Override
	public void onClick(View v) {
		this.parent.personalCenter.secondDialog.dismiss();
	}
	final ChangePasswordClickListener parent;
	CancelDialogClickListener(ChangePasswordClickListener changepasswordclicklistener)
	{
		parent = changepasswordclicklistener;
		
	}
}
