/*
 * Parses a successful daily traffic reply. Each string in "lk_account_list" becomes a one-entry
 * map under the key "hchxids" and is appended to the list passed in at construction.
 */
package com.veldadex.xjbs_media.ui;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

class DailyTrafficResponseListener implements Response.Listener<JSONObject> {
    final DailyTraffic dailyTraffic;
	/**
	 * Caller-owned list that is only appended to, never cleared, so entries from a repeated reply
	 * are added again.
	 */
	private final List accounts;

	DailyTrafficResponseListener(DailyTraffic dailyTraffic, List accounts) {
        this.dailyTraffic = dailyTraffic;
		this.accounts = accounts;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("","data is ok");
        JSONArray array = response.optJSONArray("lk_account_list");
        // A missing or non-array field leaves the list unchanged.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hchxids", array.optString(i));
            accounts.add(map);
        }
    }
}
