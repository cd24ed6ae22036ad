/*
 * Logs the user out through PersonalCenter.logout on every click of the view it is attached to.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class PersonalCenterClickListener implements android.view.View.OnClickListener {
	final PersonalCenter personalCenter;

	@Override
	public void onClick(View v) {
		personalCenter.logout();
	}
	
	PersonalCenterClickListener(PersonalCenter personalcenter)
	{
		personalCenter = personalcenter;
		
	}
}
