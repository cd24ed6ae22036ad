/*
 * Opens the screen for a tapped row of a RecommendListAdapter's list. In news mode it starts
 * MWebview with the row's content URL, title and tid. Otherwise it starts RecommendPlay for audio
 * rows and TemporaryMediaPlayer for video rows, passing the whole row map, and ignores any other
 * file type.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldadex.xjbs_media.ui.MWebview;
import com.veldadex.xjbs_media.ui.RecommendPlay;
import com.veldadex.xjbs_media.ui.TemporaryMediaPlayer;

import java.io.Serializable;
import java.util.Map;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendListAdapter adapter;
	
	NewsItemClickListener(RecommendListAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list's header views take up positions, so they are subtracted to index the items.
		// With one header, position 3 is item 2.
		int pos = position - this.adapter.listView.getHeaderViewsCount();
		Intent intent = new Intent();
		if (this.adapter.newsMode) {
			intent.putExtra("url", this.adapter.items.get(pos).get("content_url")
					.toString());
			intent.putExtra("title", this.adapter.items.get(pos).get("title").toString());
			intent.putExtra("tid", this.adapter.items.get(pos).get("tid").toString());
			intent.setClass(this.adapter.context, MWebview.class);

		} else {
			if (adapter.items.get(pos).get("file_type").toString().equals("audio")) {
				
				Map<String, Object> item = adapter.items.get(pos);
				intent.setClass(this.adapter.context, RecommendPlay.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The row map goes out as a Serializable extra, so the map must be serializable,
				// or the cast throws.
				intent.putExtra("video", (Serializable)item);
			}else if(adapter.items.get(pos).get("file_type").equals("video")){
				Map<String, Object> item = adapter.items.get(pos);
				intent.setClass(this.adapter.context, TemporaryMediaPlayer.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("video", (Serializable)item);
			}else{
				// Rows of any other file type start nothing.
				return;				
			}
			

		}
		this.adapter.context.startActivity(intent);

	}

}
