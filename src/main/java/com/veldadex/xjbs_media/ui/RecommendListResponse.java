/*
 * Fills Recommend's banner from a JSON reply. Each element of data becomes a map of name, image,
 * video and category fields, and one hint-dot ImageView is added per item. A new
 * ImageFragmentPagerAdapter then goes on the pager, which starts at a middle page so swiping works
 * both ways, and the dots are updated for that page.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.ImageView;

import com.android.volley.Response;
import com.veldadex.xjbs_media.adapter.ImageFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendListResponse implements Response.Listener<JSONObject>{
	
	@Override
	public void onResponse(JSONObject response) {
		// A null response, ret 1 or no data array leaves the previous banner data and dots in place.
		if (response == null || response.optInt("ret") == 1) {
			// 没有数据或 ret 为 1 时不处理
			return;
		}

		JSONArray array = response.optJSONArray("data");
		if (array == null) {
			return;
		}
		// bannerData is replaced and all dots are removed before the loop, so old items never mix
		// with new ones.
		recommend.bannerData = new ArrayList<java.util.Map<String, Object>>();
		 // 去除所有提示点
		 recommend.hintLayout.removeAllViews();
		 
		 for (int i = 0; i < array.length(); i++) {
		     JSONObject object = array.optJSONObject(i);
		     // 这个Map是ArrayList里面的那个元素
		     java.util.Map<String, Object> map = new HashMap<String, Object>();
		     map.put("name", object.optString("name", ""));
		     map.put("img_uri", object.optString("img0", ""));
		     map.put("video_id", object.optString("video_id", ""));
		     map.put("filetype", object.optString("filetype", ""));
		     // The category_id key takes its value from the packet_id field here.
		     map.put("category_id", object.optString("packet_id", ""));
		     map.put("video_type", object.optString("video_type", ""));
		     map.put("video_index", object.optString("video_index", ""));
		     recommend.bannerData.add(map);
		     recommend.dataLoaded = true;

		     // With no activity, parsing stops after the current item, so no adapter is built and
		     // the dots are only partly added.
		     if (recommend.getActivity() == null) {
		         return;
		     }
		     // 创建提示点
		     ImageView hints = new ImageView(recommend.getHostContext());
		     // 加入控件到容器
		     recommend.hintLayout.addView(hints);
		     recommend.application.setBannerData(recommend.bannerData);
		 }

		 recommend.bannerAdapter = new ImageFragmentPagerAdapter(recommend.getChildFragmentManager(), recommend.bannerData);
		 recommend.viewPager.setAdapter(recommend.bannerAdapter);

		 // 从中间位置开始,左右都可以滑动
		 recommend.viewPager.setCurrentItem(recommend.bannerData.size() * 50);
		 // E.g. with 4 banner items, the pager and the hint dots both start at page 200.
		 recommend.updateHints(recommend.bannerData.size() * 50);
		}
	
	final Recommend recommend;
	
	RecommendListResponse(Recommend recommend)
	{
		this.recommend = recommend;
	}
}
