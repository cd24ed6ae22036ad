package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.veldadex.xjbs_media.common.MyApplication;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

class LoadingDataResponseListener implements Response.Listener<JSONObject> {
    final Loading loading;

    LoadingDataResponseListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response, or one without "data", only shows a network toast; checkVersion runs
        // only after the news api urls are stored.
        if (response != null && response.optJSONObject("data") != null) {
            JSONObject jsonO = response.optJSONObject("data");
            // Requires a "data" object; an entry that is not itself an object is skipped.
            Iterator<String> iterator = jsonO.keys();
            HashMap<String, Object> cache = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject jo = jsonO.optJSONObject(key);
                // A missing "url" field is stored as an empty string.
                if (jo != null) {
                    cache.put(key, jo.optString("url", ""));
                }
            }
            ((MyApplication) loading.getApplication()).setNewsApiUrls(cache);
            loading.checkVersion();
            return;
        }
        Toast.makeText(loading.getApplicationContext(), "当前网络不可用，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
