/*
 * Volley error callback for the live-channel account-list request started by
 * LiveItemClickListener; it only shows a short network-failure toast on the owning adapter's
 * context and opens no chat screen.
 */
package com.veldadex.xjbs_media.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LiveHistoryErrorListener implements Response.ErrorListener {
	final LiveItemClickListener liveItemClickListener;

	LiveHistoryErrorListener(LiveItemClickListener liveItemClickListener) {
		this.liveItemClickListener = liveItemClickListener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(liveItemClickListener.radioListAdapter.context, "您的网络不好，一会再来试试",
				Toast.LENGTH_SHORT).show();
	}
}
