/*
 * Opens a screen when a banner page is tapped: the view's tag holds that page's item map, and the
 * adapter's hasRemoteData flag chooses between a web view given the item's tid, url and title, or
 * RecommendPlay with no extras.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.ui.MWebview;
import com.veldadex.xjbs_media.ui.RecommendPlay;

import java.util.Map;

class BannerClickListener implements View.OnClickListener {
	final LoopBannerPagerAdapter adapter;

	BannerClickListener(final LoopBannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> curItem = (Map<String, Object>)v.getTag();
        Intent i = new Intent();
        if (adapter.hasRemoteData) {
        	// The tid, url and title keys must all be present, since a missing key gives null and
        	// toString then throws.
        	i.putExtra("tid", curItem.get("tid").toString());
        	i.putExtra("url", curItem.get("url").toString());
        	i.putExtra("title", curItem.get("title").toString());
        	i.setClass(adapter.context, MWebview.class);
        } else {
        	i.setClass(adapter.context, RecommendPlay.class);
        }
        adapter.context.startActivity(i);
	}
}
