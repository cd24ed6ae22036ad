/*
 * Paged list of real-time traffic reports built on BasePagedListAdapter: buildUrl forms the
 * request URL for a page, and parseResponse turns the lk_list array into PhotoItem rows, which
 * getView shows as content text and release time.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.entity.PhotoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealTimeTrafficAdapter extends BasePagedListAdapter<PhotoItem> {

	private TextView contentView,timeView;

	public RealTimeTrafficAdapter(Context context, ArrayList<PhotoItem> items,
			XListView listView) {
		super(context, items, listView);
		refresh();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_real_time_traffic,
					null);

		}

		contentView = (TextView) convertView
				.findViewById(R.id.item_rtt_content);
		timeView = (TextView) convertView
				.findViewById(R.id.item_rtt_time);
		
		contentView.setText(items.get(position).path);	
		timeView.setText(items.get(position).title);
		return convertView;

	}

	@Override
	public String buildUrl(int categoryId, int pageSize, int direction) {
		// Category 0 asks only for the first pageSize reports; any other value adds nns_id and
		// nns_direction, so categoryId 42, pageSize 10, direction 1 appends
		// &nns_id=42&nns_count=10&nns_direction=1.
		if (categoryId == 0) {

			return MyApplication.lkListUrl
					+ "&nns_count=" + pageSize;
		} else {

			return MyApplication.lkListUrl
					+ "&nns_id=" + categoryId + "&nns_count=" + pageSize
					+ "&nns_direction=" + direction;
		}
	}

	@Override
	public int parseResponse(JSONObject response, int categoryId, int loadmode) {

		JSONArray jsonArray = response.optJSONArray("lk_list");
		if(jsonArray != null && jsonArray.length()!=0){
			// loadmode 1 replaces the list and other modes append. A missing or empty lk_list leaves
			// items untouched, even in mode 1.
			if(loadmode==1){
				items.clear();
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				// PhotoItem fields are reused: path holds lk_info, title holds release_time and
				// size holds the report's nns_id.
				PhotoItem item = new PhotoItem();
				item.path = jsonArray.optJSONObject(i)
					.optString("lk_info");
				item.title = jsonArray.optJSONObject(i)
					.optString("release_time");
				item.size = jsonArray.optJSONObject(i)
						.optInt("nns_id");
				items.add(item);
			}
		}
		// The result is 0 whatever was parsed.
		return 0;
	}

}
