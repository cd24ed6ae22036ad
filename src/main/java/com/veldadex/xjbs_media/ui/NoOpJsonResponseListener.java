/*
 * Volley JSON response listener tied to a ShareResultListener; each response body is discarded
 * unread.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class NoOpJsonResponseListener implements Response.Listener<JSONObject>{

	@Override
	public void onResponse(JSONObject response) {
	}

	final ShareResultListener owner;
	
	NoOpJsonResponseListener(ShareResultListener shareresultlistener)
	{
		owner = shareresultlistener;
	}
}
