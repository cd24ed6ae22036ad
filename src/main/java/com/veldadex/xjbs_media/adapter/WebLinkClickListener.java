/*
 * Opens MWebview for a clicked banner view. It reads url and tid from the Map stored as the view's
 * tag and starts the activity from the BannerPagerAdapter's context.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.ui.MWebview;

import java.util.Map;

class WebLinkClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	WebLinkClickListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {

		Intent intent = new Intent();
		intent.putExtra("url", ((Map<String, Object>) arg0.getTag()).get("url")
				.toString());
		// String.valueOf turns a missing tid into the text "null" instead of throwing, while the
		// url lookup calls toString and so needs a value.
		intent.putExtra("tid", String.valueOf(((Map<String, Object>) arg0.getTag()).get("tid")));
		intent.setClass(this.adapter.context, MWebview.class);
		this.adapter.context.startActivity(intent);

	}

}
