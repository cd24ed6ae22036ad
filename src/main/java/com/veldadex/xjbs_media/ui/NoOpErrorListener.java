/*
 * Volley error listener tied to a ShareResultListener; every request error is dropped without
 * effect.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener{

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
	
	final ShareResultListener owner;
	
	NoOpErrorListener(ShareResultListener shareresultlistener)
	{
		owner = shareresultlistener;
	}
}
