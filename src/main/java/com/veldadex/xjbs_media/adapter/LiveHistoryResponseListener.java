/*
 * Volley success callback for the account-list request: it turns the response's account ids into
 * the adapter's hostIds list, adds them to the intent LiveItemClickListener prepared, and starts
 * that activity.
 */
package com.veldadex.xjbs_media.adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

class LiveHistoryResponseListener implements Response.Listener<JSONObject> {
	final LiveItemClickListener liveItemClickListener;

	LiveHistoryResponseListener(LiveItemClickListener liveItemClickListener) {
		this.liveItemClickListener = liveItemClickListener;
	}

	@Override
	public void onResponse(JSONObject response) {
		// The response must carry an hd_account_list array; each entry is read with optString, so
		// numbers become strings.
		JSONArray jsonArray = response.optJSONArray("hd_account_list");
		// A fresh list per response, so ids from an earlier channel never carry over.
		liveItemClickListener.radioListAdapter.hostIds = new ArrayList<String>();
		for (int i = 0; i < jsonArray.length(); i++) {
			liveItemClickListener.radioListAdapter.hostIds.add(jsonArray
					.optString(i));
		}
		liveItemClickListener.radioListAdapter.intent.putStringArrayListExtra(
				"hxid",
				liveItemClickListener.radioListAdapter.hostIds);
		liveItemClickListener.radioListAdapter.context.startActivity(liveItemClickListener.radioListAdapter.intent);
	}

}
