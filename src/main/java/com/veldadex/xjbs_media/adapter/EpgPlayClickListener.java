/*
 * Plays a tapped programme. The position comes from the icon's tag, and loadMedia is skipped when
 * the activity already plays that exact stream_url, compared in full here. The list is redrawn in
 * either case so the highlighting follows.
 */
package com.veldadex.xjbs_media.adapter;

import android.view.View;

import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;

class EpgPlayClickListener implements View.OnClickListener {
	final EpgAdapter adapter;

	EpgPlayClickListener(EpgAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int itemPosition = (Integer)v.getTag();
		MediaBaseActivity parentActivity = ((MediaBaseActivity)adapter.context);
		if (!parentActivity.getCurrentUrl().equals(adapter.items.get(itemPosition).get("stream_url"))) {  // 如果当前未在播放此节目
			parentActivity.loadMedia((String)adapter.items.get(itemPosition).get("stream_url"),true,0L,true);
		}
		adapter.notifyDataSetChanged();
	}
}
