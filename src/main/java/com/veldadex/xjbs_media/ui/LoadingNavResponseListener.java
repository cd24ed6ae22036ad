package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.veldadex.xjbs_media.common.MyApplication;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

class LoadingNavResponseListener implements Response.Listener<JSONObject> {
    final Loading loading;

    LoadingNavResponseListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null && response.optJSONObject("n3_a") != null) {
            // Requires an "n3_a" object; an entry that is not itself an object is skipped.
            JSONObject jsonO = response.optJSONObject("n3_a");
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
            ((MyApplication) loading.getApplication()).setMediaApiUrls(cache);
            // The news request starts only after the media api urls are stored, so the steps run in sequence.
            loading.loadData(MyApplication.newsUrl);
            return;
        }
        Toast.makeText(loading.getApplicationContext(), "当前网络不可用，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
