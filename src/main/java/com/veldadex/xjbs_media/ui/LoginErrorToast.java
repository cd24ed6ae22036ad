/*
 * Runnable that LoginCallback.onError posts to the UI thread; it shows a short toast made of the
 * login-failed string resource followed by the server message.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.veldadex.xjbs_media.R;

class LoginErrorToast implements Runnable {
	private final String message;
	final LoginCallback callback;

	LoginErrorToast(LoginCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(
				callback.login.getApplicationContext(),
				callback.login.getString(R.string.Login_failed) + message,
				Toast.LENGTH_SHORT).show();
	}
}
