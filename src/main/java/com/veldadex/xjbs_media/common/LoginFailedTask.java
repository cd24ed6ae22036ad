/*
 * Shows a short toast of the Login_failed text with the message appended directly after it. Toast
 * needs a Looper thread, so this should run on one, such as the main thread.
 */
package com.veldadex.xjbs_media.common;

import android.widget.Toast;

import com.veldadex.xjbs_media.R;

class LoginFailedTask implements Runnable {
	
	final LoginController controller;
	
	private final String message;
	
	LoginFailedTask(LoginController controller, String message) {
		this.controller = controller;
		this.message = message;
	}
	
	@Override
	public void run() {
		
		Toast.makeText(
				controller.activity.getApplicationContext(),
				controller.activity.getString(R.string.Login_failed) + this.message,
				Toast.LENGTH_SHORT).show();
	}

}
