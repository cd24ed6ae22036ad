/*
 * Error listener holding PersonalCenter; onErrorResponse does nothing, so failures leave the shown
 * profile unchanged.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements
Response.ErrorListener {

	final PersonalCenter center;

	UserInfoErrorListener(PersonalCenter center) {
		this.center = center;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
