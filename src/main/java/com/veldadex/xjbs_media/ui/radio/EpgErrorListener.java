/*
 * Volley error callback that keeps a RadioEpgActivity reference; its handler body is empty, so a
 * failed request leaves the screen as it was.
 */
package com.veldadex.xjbs_media.ui.radio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 名称：EpgErrorListener.java <br>
 * 描述：节目单请求失败时不做处理<br>
 */
class EpgErrorListener implements Response.ErrorListener {

	final RadioEpgActivity activity;

	EpgErrorListener(RadioEpgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
