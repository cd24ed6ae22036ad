/*
 * Opens MWebview with the url from the Map stored as the clicked view's tag, started from the
 * BannerPagerAdapter's context. Unlike WebLinkClickListener, it sends no tid.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.ui.MWebview;

import java.util.Map;

class WebTagClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;

	WebTagClickListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {

		Intent intent = new Intent();
		// The tag must be a Map with a non-null url entry, or the cast or the toString call
		// throws.
		intent.putExtra("url", ((Map<String, Object>) arg0.getTag()).get("url")
				.toString());
		intent.setClass(this.adapter.context, MWebview.class);
		this.adapter.context.startActivity(intent);

	}

}
