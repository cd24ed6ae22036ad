/*
 * Error listener for the password_retrieve request started by PhoneVerifyCallback; errors are
 * dropped and the user gets no feedback.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PhoneVerifyErrorListener implements
Response.ErrorListener {

	final PhoneVerifyCallback callback;

	PhoneVerifyErrorListener(PhoneVerifyCallback callback) {
		this.callback = callback;
		
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
