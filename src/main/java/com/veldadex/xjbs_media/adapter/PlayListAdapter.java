/*
 * Binds a playlist of maps to rows of item_recommend_play, showing each entry's time, title and
 * length, and colours the whole row blue when its isPlaying value is the string 1 and black
 * otherwise.
 */
package com.veldadex.xjbs_media.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.customerview.XListView;

import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class PlayListAdapter extends BaseAdapter {

	/**
	 * Each map must hold non-null time, title, lenght and isPlaying values, since getView calls
	 * toString on all four.
	 */
	private List<Map<String, Object>> items;
	private Context context;
	/**
	 * Row views are looked up again on every getView call; these fields only hold the last row
	 * bound.
	 */
	private TextView timeView;
	private TextView titleView;
	private TextView lengthView;

	XListView listView;

	public PlayListAdapter(List<Map<String, Object>> items, Context context,
			XListView listView) {
		this.items = items;
		this.context = context;
		this.listView = listView;
	}
	
	public void selectPosition(int index){
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old colours, so both branches below set all three colours
		// explicitly.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_recommend_play, null);
		}
		
		timeView = (TextView) convertView.findViewById(R.id.list_time);
		titleView = (TextView) convertView.findViewById(R.id.list_title);
		lengthView = (TextView) convertView.findViewById(R.id.list_lenght);
		
		Map<String,Object> video=items.get(position);
		timeView.setText(video.get("time").toString());
		titleView.setText(video.get("title").toString());
		lengthView.setText(video.get("lenght").toString());
		
		// For isPlaying 1 the row turns blue_txt; 0 or any other text gives black_txt.
		if(video.get("isPlaying").toString().equals("1")){
			timeView.setTextColor(context.getResources().getColor(R.color.blue_txt));
			titleView.setTextColor(context.getResources().getColor(R.color.blue_txt));
			lengthView.setTextColor(context.getResources().getColor(R.color.blue_txt));
		}else{
			timeView.setTextColor(context.getResources().getColor(R.color.black_txt));
			titleView.setTextColor(context.getResources().getColor(R.color.black_txt));
			lengthView.setTextColor(context.getResources().getColor(R.color.black_txt));
		}
		return convertView;
	}
}
