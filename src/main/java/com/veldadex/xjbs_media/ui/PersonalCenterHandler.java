/*
 * Handler for PersonalCenter: a message with what 0 stops its playback, and every other what is
 * ignored.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Handler;
import android.os.Message;

class PersonalCenterHandler extends Handler {
	final PersonalCenter center;

	PersonalCenterHandler(PersonalCenter center) {
		this.center = center;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			center.stopPlayback();
			break;
		}
	}
}
