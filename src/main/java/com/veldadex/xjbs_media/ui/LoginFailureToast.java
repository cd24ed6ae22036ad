/*
 * Runnable that LoginCallback posts when loading groups, conversations or contacts throws; it logs
 * out through MyApplication with a null argument, then shows a long failure toast.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;

class LoginFailureToast implements Runnable {
	final LoginCallback callback;

	LoginFailureToast(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MyApplication.getInstance().logout(null);
		Toast.makeText(callback.login.getApplicationContext(), R.string.login_failure_failed,
				Toast.LENGTH_LONG).show();
	}
}
