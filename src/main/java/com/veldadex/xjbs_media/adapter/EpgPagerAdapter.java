/*
 * Builds one ListView page for each entry of a JSON array of programme lists, each with its own
 * EpgAdapter, and serves those pages to a ViewPager. All pages are built once in the constructor.
 * instantiateItem and destroyItem only attach and detach them, so the views and their scroll
 * positions survive paging.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class EpgPagerAdapter extends PagerAdapter {
	
    private List<View> pageViews = new ArrayList<View>(0);
    private android.content.Context context;

    private JSONArray epgArray;   //parse data
    /**
     * Holds the list from the latest parseProgramList call, which after construction is the last
     * page's.
     */
    List<Map<String,Object>> items;
    public EpgPagerAdapter(
        Context context,JSONArray epgArray) {
        this.context = context;
        this.epgArray = epgArray;
        initPages();
    }

    private void initPages() {

    	// Every entry must itself be an array of programme objects, because optJSONArray gives
    	// null otherwise and parseProgramList calls length() on it.
    	for(int i = 0;i<epgArray.length();i++){
    		ListView listview = new ListView(context);
    		EpgAdapter adapter;
    		ViewPager.LayoutParams param = new ViewPager.LayoutParams();  
    		
    		param.width = ViewPager.LayoutParams.MATCH_PARENT; 
    		param.height = ViewPager.LayoutParams.MATCH_PARENT;    		 	
    		
    		listview.setLayoutParams(param);  
    		
    		adapter = new EpgAdapter(context, R.layout.item_epg);
    		listview.setAdapter(adapter);
    		
    		
    		adapter.setItems(parseProgramList(epgArray.optJSONArray(i)), false);
    		pageViews.add(listview);
    	}
    	notifyDataSetChanged();
    }
	public List<Map<String, Object>> parseProgramList(JSONArray programArray){

		// Dismisses the shared progress dialog on every call, so the loading spinner closes as
		// soon as the first page is parsed.
		ProgressDialogUtils.dismissProgressDialog();
		
		items = new ArrayList<Map<String, Object>>();
				
		// Each programme keeps four fields as strings. optString gives "" for a missing field, so
		// an absent is_current matches none of EpgAdapter's cases.
		for (int i = 0; i < programArray.length(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name",programArray.optJSONObject(i).optString("name"));
			map.put("time",programArray.optJSONObject(i).optString("begin_time_short"));
			map.put("is_current",programArray.optJSONObject(i).optString("is_current"));
			map.put("stream_url",programArray.optJSONObject(i).optString("stream_url"));
			
			items.add(map);			
		}
		return items;
	}
    @Override
    public int getCount() {
    	
        return pageViews.size();   //页数
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {  //判断
        return arg0 == arg1;
    }
    @Override  
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        container.removeView(pageViews.get(position));
    }
    
    @Override 
    public Object instantiateItem(ViewGroup container, int position) {
        // The same prebuilt ListView is added back each time its position comes into range; it is
        // never rebuilt.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }
 
}
