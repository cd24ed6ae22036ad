/*
 * Builds Recommend's category list from a JSON array. Each entry becomes a group map with title,
 * packet and category fields plus a videoinfos list of per-video maps. A new groupData list and
 * RecommendAdapter are installed before parsing. Afterwards the filled list is stored in the
 * application, viewLoaded is set and the adapter is refreshed.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.veldadex.xjbs_media.adapter.RecommendAdapter;
import com.veldadex.xjbs_media.common.Main;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendCategoryResponse implements Response.Listener<JSONArray>{

	@Override
	public void onResponse(JSONArray response) {
		ProgressDialogUtils.dismissProgressDialog();
		// A null response returns once the dialog is closed, leaving the previous groupData and
		// adapter in place.
		if (response == null) {

			return;
		}

		// The adapter is given this same list object, so the entries added in the loop below are
		// what it shows after the final notifyDataSetChanged.
		recommend.groupData = new ArrayList<java.util.Map<String, Object>>();

		// 适配器需要这数据
		recommend.groupAdapter = new RecommendAdapter((Main) recommend.getHostContext(), recommend.fragmentManager, recommend.groupData);
		recommend.listView.setAdapter(recommend.groupAdapter);

		for (int i = 0; i < response.length(); i++) {

		        // Each array element is expected to be a JSON object, as groupmap is read
		        // directly.
		        JSONObject groupmap = response.optJSONObject(i);

		        JSONArray group = groupmap.optJSONArray("data");
		        java.util.Map<String, Object> dataMap = new HashMap<String, Object>();
		        ArrayList<java.util.Map<String, Object>> videoinfos = new ArrayList<java.util.Map<String, Object>>();
		        // A group without a data array is still added, with an empty videoinfos list.
		        if (group != null)
		        {

		            for (int j = 0; j < group.length(); j++) {
		                JSONObject map = group.optJSONObject(j);

		                java.util.Map<String, Object> smallmap = new HashMap<String, Object>();
		                smallmap.put("name", map.optString("name", ""));
		                smallmap.put("img_uri", map.optString("img2", ""));
		                smallmap.put("video_id", map.optString("video_id", ""));
		                smallmap.put("video_type", map.optString("video_type", ""));
		                smallmap.put("filetype", map.optString("filetype", ""));
		                smallmap.put("video_index", map.optString("video_index", ""));
		                // Each video map copies its group's category_id, so a video can be traced
		                // back to its category.
		                smallmap.put("category_id", groupmap.optString("category_id",""));

		                videoinfos.add(smallmap);
		            }
		        }


		        dataMap.put("title", groupmap.optString("name", ""));// 分类名字
		        dataMap.put("packet_type", groupmap.optString("packet_type", ""));
		        dataMap.put("category_type", groupmap.optString("category_type", ""));
		        dataMap.put("packet_id", groupmap.optString("packet_id", ""));
		        dataMap.put("category_id", groupmap.optString("category_id", ""));
		        dataMap.put("videoinfos", videoinfos);
		        recommend.groupData.add(dataMap);

		    }

	    recommend.application.setGroupData(recommend.groupData);
	    recommend.viewLoaded = true;
	    // 通知刷新
	    recommend.groupAdapter.notifyDataSetChanged();
		}
	
	
	final Recommend recommend;
	
	RecommendCategoryResponse(Recommend recommend)
	{
		this.recommend = recommend;
	}
}
