package com.veldadex.xjbs_media.common;

import android.widget.Toast;

import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Builds a channel-to-url map from the "n3_a" object of the response and stores it as the media api urls.
 */
class ServerUrlsListener implements Listener<JSONObject>{
	
	final MyApplication application;
	
	ServerUrlsListener(MyApplication application) {
		this.application = application;
	}

	
	
	@Override
	public void onResponse(JSONObject response) {
		if (response != null && response.optJSONObject("n3_a") != null) {
			JSONObject obj = response.optJSONObject("n3_a");
			@SuppressWarnings("unchecked")
			Iterator<String> it = obj.keys();
			HashMap<String, Object> current = new HashMap<String, Object>();
			String channel;
			while (it.hasNext()) {
				channel = it.next();
				// Each channel entry is read as an object, one that is not is skipped; a missing
				// "url" field is stored as an empty string.
				if (obj.optJSONObject(channel) != null) {
					current.put(channel,obj.optJSONObject(channel).optString("url", ""));
				}
			}
			this.application.setMediaApiUrls(current);
		} else {
			// A null response, or one without "n3_a", leaves the media api urls unchanged and only shows a toast.
			Toast.makeText(this.application.getApplicationContext(), "当前网络不可用，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}

	}

	

}
