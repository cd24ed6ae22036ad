/*
 * Handles clicks for the Main activity. The login view opens Login when EaseMobHelper reports no
 * session and PersonalCenter otherwise, and the back view acts as the back key.
 */
package com.veldadex.xjbs_media.common;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.ui.Login;
import com.veldadex.xjbs_media.ui.PersonalCenter;

class MainClickListener implements View.OnClickListener {
	
	final Main activity;
	
	MainClickListener(Main activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			Intent intent = new Intent();
			if (!EaseMobHelper.getInstance().isLoggedIn()) {
				intent.setClass(activity, Login.class);
			} else {
				intent.setClass(activity, PersonalCenter.class);
				// REORDER_TO_FRONT brings an existing PersonalCenter in the task forward instead
				// of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			this.activity.startActivity(intent);
			break;
		case R.id.back:
			this.activity.onBackPressed();

		}

	}

}
