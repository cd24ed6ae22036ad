/*
 * Logs each Volley error's message under the tag MyApplication; appending "" turns a null message
 * into the text "null".
 */
package com.veldadex.xjbs_media.common;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VolleyErrorLogListener implements ErrorListener {

	final MyApplication application;
	VolleyErrorLogListener(MyApplication application) {
		this.application = application;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("MyApplication", error.getLocalizedMessage() + "");

	}

}
