/*
 * After a failed logout, still calls MyApplication's logout with a null argument, then shows the
 * login_failure_failed text as a long toast.
 */
package com.veldadex.xjbs_media.common;

import android.widget.Toast;

import com.veldadex.xjbs_media.R;

class LogoutFailedTask implements Runnable {
	
	final LoginController controller;
	
	LogoutFailedTask(LoginController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		MyApplication.getInstance().logout(null);
		Toast.makeText(controller.activity.getApplicationContext(), R.string.login_failure_failed,
				Toast.LENGTH_LONG).show();
	}

}
