/*
 * Holds the PersonalCenter it was built with and forwards every click, whatever the view, to that
 * screen's onBackPressed.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

/**
 * A click acts the same as pressing the system back key.
 */
class PersonalCenterBackClickListener implements android.view.View.OnClickListener{
	final PersonalCenter personalCenter;

	@Override
	public void onClick(View v) {
		personalCenter.onBackPressed();
	}
	
	PersonalCenterBackClickListener(PersonalCenter personalcenter)
	{
		personalCenter = personalcenter;
		
	}
}
