package com.veldadex.xjbs_media.common;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Same parsing as ServerUrlsListener, but reads the "data" object and stores the map as the news api urls.
 */
class DataUrlsListener implements Listener<JSONObject>{
	
	final MyApplication application;
	
	DataUrlsListener(MyApplication application) {
		this.application = application;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		if (response != null && response.optJSONObject("data") != null) {
			JSONObject obj = response.optJSONObject("data");
			@SuppressWarnings("unchecked")
			Iterator<String> it = obj.keys();
			HashMap<String, Object> current = new HashMap<String, Object>();
			String channel;
			while (it.hasNext()) {
				channel = it.next();
				// A channel without a "url" field maps to an empty string; one that is not an object
				// is skipped.
				if (obj.optJSONObject(channel) != null) {
					current.put(channel,obj.optJSONObject(channel).optString("url", ""));
				}
			}
			this.application.setNewsApiUrls(current);
		} else {
			Toast.makeText(this.application.getApplicationContext(), "当前网络不可用，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	

}
