/*
 * Backs a looping banner pager. getCount reports loopCount pages whenever there is at least one
 * item, and page n shows items[n % size]. A list of loopCount slots caches one ImageView per page;
 * getItemView creates each view on first request and tags it with its item map. Every change to
 * the items through setItems or setItemsFromJson empties that cache and calls
 * notifyDataSetChanged, and because getItemPosition returns POSITION_NONE the pager then rebuilds
 * its pages. In remote mode instantiateItem loads img_url through FinalBitmap; otherwise the view
 * keeps its inflated look.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;

/**
 * Appears endless: it reports loopCount pages and shows item position % items.size() on each.
 * Image views are created lazily and cached per page.
 */
public class LoopBannerPagerAdapter extends PagerAdapter  {
	/**
	 * With 4 items, page 999 shows item 3 (999 % 4).
	 */
	public static final int loopCount = 1000;
	Context context;
	List<ImageView> imageViews;
	List<Map<String,Object>> items;
	FinalBitmap bitmapLoader;
	LayoutInflater inflater;
	/**
	 * Boxed, but always set from the primitive constructor argument, so it is never null.
	 */
	Boolean hasRemoteData;
	
	public LoopBannerPagerAdapter(Context context, List<Map<String,Object>> items, boolean hasRemoteData) {
		this.context = context;
		// A list passed in is kept and later cleared and refilled in place.
		this.items = items == null ? new ArrayList<Map<String,Object>>() : items;
		inflater = LayoutInflater.from(this.context);
		bitmapLoader = FinalBitmap.create(context);
		this.hasRemoteData = hasRemoteData;
		initImageViews();
	}
	
	/**
	 * After refilling, every cached view is reset, because their tags point at the old maps; the
	 * pager then re-creates the pages it shows (getItemPosition).
	 */
	public void setItems(List<Map<String,Object>> items) {
		this.items.clear();
		this.items.addAll(items);
		
		initImageViews();
	}
	
	public List<Map<String,Object>> getItems() {
		return this.items;
	}
	
	/**
	 * One null slot per page lets getItemView fill the cache by index with set(position).
	 */
	private void initImageViews() {
		if (imageViews == null) {
			imageViews = new ArrayList<ImageView>(loopCount);
		} else {
			// Clearing keeps the same list object; the loop below then refills all loopCount slots
			// with null.
			imageViews.clear();
		}
		for (int i=0;i<loopCount;++i) {
			imageViews.add(null);
		}
		
		notifyDataSetChanged();
	}
	public void setItemsFromJson(JSONArray recommendArray){
		items.clear();
		if (hasRemoteData) {
			// Each JSON object's tid, recommend_pic, title and content_url become tid, img_url,
			// title and url; optString turns a missing field into an empty string.
			for (int i = 0; i < recommendArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("tid",recommendArray.optJSONObject(i).optString("tid"));
				map.put("img_url",recommendArray.optJSONObject(i).optString("recommend_pic"));
				map.put("title",recommendArray.optJSONObject(i).optString("title"));
				map.put("url",recommendArray.optJSONObject(i).optString("content_url"));
				
				items.add(map);			
			}
		} else {
			// Without remote data, four placeholder maps are used. instantiateItem skips image
			// loading in that mode.
			for (int i = 0; i < 4; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("market_id", "2");
				map.put("market_name","任性普京");
				items.add(map);			
			}
		}
		initImageViews();
	}
	
	@Override
	public int getCount() {
		// Zero items means zero pages, so position % items.size() is never reached with size 0.
		return items.size() == 0 ? 0 : loopCount;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Because every page is reported as gone, notifyDataSetChanged destroys and re-creates the
		// visible pages, so new items reach pages already on screen.
		return POSITION_NONE;
	}

	@Override  
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}
	
	@Override 
	public Object instantiateItem(ViewGroup container, int position) {
		// Fills this position's cache slot first, so the get calls below never return null.
		getItemView(position);
		if (hasRemoteData) {
			// The image URL comes from the item map stored as the view's tag in getItemView.
			String imageUrl = (String)((Map<String, Object>) imageViews.get(position).getTag()).get("img_url");
			bitmapLoader.display(imageViews.get(position), imageUrl);
		}
		
		// destroyItem only detaches the view from the container and leaves it in the cache, so the
		// same view object comes back here on the next visit.
		container.addView(imageViews.get(position));
		return imageViews.get(position);
	}
	
	public View getItemView(int position) {
		ImageView curView;
		if (imageViews.get(position) == null) {
			curView = (ImageView) inflater.inflate(R.layout.item_autoscrollpager, null);
			// Needs items to be non-empty. The modulus wraps the page number onto an item, e.g.
			// with 3 items page 5 shows item 2.
			curView.setTag(items.get(position % items.size()));
			imageViews.set(position, curView);
		} else {
			curView = imageViews.get(position);
		}
		// A fresh listener is attached each time the page view is requested.
		curView.setOnClickListener(new BannerClickListener(this));
		return curView;
	}
}
