package com.veldadex.xjbs_media.common;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VolleyErrorLogger implements ErrorListener {

	final MyApplication application;
	VolleyErrorLogger(MyApplication application) {
		this.application = application;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// Logs under the MyApplication tag; a null message is logged as "null".
		Log.e("MyApplication", error.getLocalizedMessage() + "");

	}

}
