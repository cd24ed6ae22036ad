/*
 * Binds one day's programme list. Each row shows a name, a start time and a play icon whose
 * background depends on is_current ("0", "1" or "2"), and whose tag is the row position that
 * EpgPlayClickListener reads. Rows whose stream_url matches the host activity's current URL are
 * drawn in red, and a "0" row's icon then switches to the replaying image. The context must be a
 * MediaBaseActivity.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;

public class EpgAdapter extends ListItemAdapter{

	public EpgAdapter(Context context, int itemLayout) {
		super(context, itemLayout);
	}
	
	/**
	 * One listener serves every row; it tells rows apart by the position tag set in bindView.
	 */
	View.OnClickListener	playClickListener = new EpgPlayClickListener(this);
	
	@Override
	void initView(View view) {
		ImageView playView = (ImageView)view.findViewById(R.id.item_epg_play);
		playView.setOnClickListener(playClickListener);
	}

	@Override
	void bindView(View view, int position) {
		TextView  nameView,timeView;
		
		nameView = (TextView)view.findViewById(R.id.item_epg_name);
		nameView.setText((CharSequence)items.get(position).get("name"));
		timeView = (TextView)view.findViewById(R.id.item_epg_time);
		timeView.setText((CharSequence)items.get(position).get("time"));
		ImageView playView = (ImageView)view.findViewById(R.id.item_epg_play);
		playView.setTag(position);
		// Any other is_current value, such as "" from a missing field, leaves whatever background
		// the recycled view already had.
		if( items.get(position).get("is_current").equals("0")){
			((ImageView)view.findViewById(R.id.item_epg_play)).setBackgroundResource(R.drawable.broadcast2_epg_relook);;
		}		
		
		else if( items.get(position).get("is_current").equals("1")){
			((ImageView)view.findViewById(R.id.item_epg_play)).setBackgroundResource(R.drawable.broadcast2_epg_living);;
			
		}
		else if( items.get(position).get("is_current").equals("2")){
			((ImageView)view.findViewById(R.id.item_epg_play)).setBackground(null);

		}
		/* 以下代码：如果当前在播放此节目，将文字标成红色，回看图标变为 #正在回放# */
		String currentUrl = ((MediaBaseActivity)context).getCurrentUrl();
		// Only the first 80 characters are compared, so two 100-character URLs that differ only
		// after position 80 count as the same programme.
		int urlLength = currentUrl.length();
		if (urlLength > 80) urlLength = 80;
		String itemUrl = items.get(position).get("stream_url").toString();
		// An empty current URL, meaning nothing is playing, is compared whole and matches only
		// rows whose stream_url is also empty.
		if (urlLength == 0) {
			currentUrl = "";
		} else {
			currentUrl = currentUrl.substring(0, urlLength);
			if (itemUrl != null && !itemUrl.equals("")) {
				itemUrl = itemUrl.substring(0, Math.min(urlLength, itemUrl.length()));
			}
		}
		if (currentUrl.equals(itemUrl)) {  //此段节目正在播放
			if( items.get(position).get("is_current").equals("0")){
				((ImageView)view.findViewById(R.id.item_epg_play)).setBackgroundResource(R.drawable.broadcast2_epg_replaying);
			}
			((TextView)view.findViewById(R.id.item_epg_name)).setTextColor(context.getResources().getColor(R.color.playing_red));
			((TextView)view.findViewById(R.id.item_epg_time)).setTextColor(context.getResources().getColor(R.color.playing_red));
		} else {
			// When the row is not playing, a "0" row's icon goes back to the relook image and the
			// text goes back to black, undoing any red left on a recycled view.
			if( items.get(position).get("is_current").equals("0")){
				((ImageView)view.findViewById(R.id.item_epg_play)).setBackgroundResource(R.drawable.broadcast2_epg_relook);
			}

			((TextView)view.findViewById(R.id.item_epg_name)).setTextColor(context.getResources().getColor(R.color.black_txt));
			((TextView)view.findViewById(R.id.item_epg_time)).setTextColor(context.getResources().getColor(R.color.black_txt));		
		}
	}
}
