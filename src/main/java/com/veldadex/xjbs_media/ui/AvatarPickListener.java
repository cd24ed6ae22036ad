/*
 * Opens the photo-taking and clipping activity from PersonalCenter for a result, with request code
 * 9981, which the receiving onActivityResult must check for.
 */
package com.veldadex.xjbs_media.ui;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.common.TakeAndClipPotoDialog;

class AvatarPickListener implements View.OnClickListener {
	final PersonalCenter center;

	AvatarPickListener(PersonalCenter center) {
		this.center = center;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(center, TakeAndClipPotoDialog.class);
		center.startActivityForResult(intent, 9981);
	}
}
