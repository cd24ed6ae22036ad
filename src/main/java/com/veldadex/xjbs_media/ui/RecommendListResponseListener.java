/*
 * Appends one page of the recommended video list to RecommendPlay. It closes the progress dialog,
 * shows the total count and stores the page count. It then turns each item into a map for the list
 * adapter, marks the item whose video_id matches the playing video, refreshes the list and scrolls
 * near that item.
 */
package com.veldadex.xjbs_media.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class RecommendListResponseListener implements Response.Listener<JSONObject> {

    final RecommendPlay recommendPlay;

    RecommendListResponseListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onResponse(JSONObject response) {
        ProgressDialogUtils.dismissProgressDialog();
        if (response != null) {
            // count_num defaults to "0", so a missing field shows "(0)"; a missing count_pages
            // gives pageCount 0.
            recommendPlay.countText.setText("(" + response.optString("count_num", "0") + ")");
            recommendPlay.pageCount = response.optInt("count_pages");
            JSONArray array = response.optJSONArray("item");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", object.optString("name", ""));
                // The time label comes from the item's index within this page, not from the reply:
                // item 2 shows 20 minutes.
                map.put("time", (i * 10) + "分钟前发布");
                map.put("lenght", "时长：" + object.optString("time_length", "") + "分钟");
                map.put("category_id", object.optString("category_id", ""));
                map.put("img_normal", object.optString("img_normal", ""));
                map.put("name", object.optString("name", ""));
                map.put("img_uri", object.optString("img_normal", ""));
                map.put("video_id", object.optString("video_id", ""));
                map.put("video_type", object.optString("video_type", ""));
                map.put("file_type", object.optString("file_type", ""));
                map.put("video_index", object.optString("video_index", ""));
                map.put("desc", object.optString("desc", ""));
                map.put("info", object.optString("desc", ""));
                if (map.get("video_id").toString()
                        .equals(recommendPlay.currentVideo.get("video_id").toString())) {
                    map.put("isPlaying", "1");
                    // currentIndex takes the map's position in the whole list before it is added,
                    // so it stays correct across pages.
                    recommendPlay.currentIndex = recommendPlay.videoList.size();
                } else {
                    map.put("isPlaying", "0");
                }
                recommendPlay.videoList.add(map);
            }
            recommendPlay.adapter.notifyDataSetChanged();
            recommendPlay.listView.setSelection(recommendPlay.currentIndex + 1);

        }

    }
}
