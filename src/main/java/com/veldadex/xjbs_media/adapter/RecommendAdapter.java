/*
 * Shows recommendation groups, each a title row with a horizontal strip of cards, and routes taps
 * from both. getView tags the more_ll area with the group position and rebuilds the strip from the
 * group's videoinfos list; each card ends up tagged with its own data map. onClick reads those
 * tags back: a more_ll tap opens a RecommendList fragment for the group, and a card tap opens an
 * audio or video player with the card's map as a Serializable extra.
 */
package com.veldadex.xjbs_media.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.ui.RecommendList;
import com.veldadex.xjbs_media.ui.RecommendPlay;
import com.veldadex.xjbs_media.ui.TemporaryMediaPlayer;
import com.veldadex.xjbs_media.ui.radio.MediaBaseActivity;

import net.tsz.afinal.FinalBitmap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RecommendAdapter extends BaseAdapter implements View.OnClickListener {
	private Activity context;
	private List<Map<String, Object>> items;
	private FragmentManager fragmentManager;
	private Fragment fragment;
	private FinalBitmap imageLoader;
	private final String tag=RecommendAdapter.class.getSimpleName();
	/**
	 * The activity also hosts playback; video taps cast it to MediaBaseActivity.
	 */
	public RecommendAdapter(Activity context,FragmentManager fragmentManager, List<Map<String, Object>> items) {
		this.fragmentManager=fragmentManager;
		imageLoader = FinalBitmap.create(context);
		this.context = context;
		this.items = items;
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
		convertView = convertView != null ? convertView : LayoutInflater
				.from(context).inflate(R.layout.item_recommend, null);
		TextView sub_title = (TextView) convertView
				.findViewById(R.id.sub_title);
		TextView more = (TextView) convertView.findViewById(R.id.more);
		ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
		LinearLayout more_ll = (LinearLayout) convertView
				.findViewById(R.id.more_ll);
		// The position tag lets onClick find this group again, since it only receives the view.
		more_ll.setTag(position);
		more_ll.setOnClickListener(this);
		LinearLayout horizontal = (LinearLayout) convertView
				.findViewById(R.id.horizontalScroll);
		horizontal.setTag(position);
		Map<String, Object> group = items.get(position);
		sub_title.setText("" + group.get("title"));
		// Each group map must hold a videoinfos list of maps, each with non-null name and img_uri
		// values.
		fillHorizontalList(horizontal,
				(List<Map<String, Object>>) group.get("videoinfos"));
		return convertView;
	}

	private void fillHorizontalList(LinearLayout horizontal,
			List<Map<String, Object>> datas) {

		// The strip is emptied first, so the loop below inflates one card per entry and tags it 0,
		// 1, 2 and so on, which lets the next loop find it with findViewWithTag.
		horizontal.removeAllViews();
		if (horizontal.getChildCount() > datas.size()) {
			horizontal.removeViews(datas.size(), horizontal.getChildCount()
					- datas.size());
		} else {
			for (int i = horizontal.getChildCount(); i < datas.size(); i++) {
				View item = LayoutInflater.from(context).inflate(
						R.layout.item_recommend_horizontallistview, null);
				item.setTag("" + i);
				item.setOnClickListener(this);
				horizontal.addView(item);
			}
		}
		// Each card's index tag is swapped for its data map here; for three entries, tags 0 to 2
		// become the three maps, which the R.id.item branch of onClick casts back.
		for (int i = 0; i < datas.size(); i++) {
			View item = horizontal.findViewWithTag("" + i);
			TextView textView1 = (TextView) item.findViewById(R.id.textView1);
			ImageView imageView1 = (ImageView) item
					.findViewById(R.id.imageView1);
			// setSelected is what starts a TextView marquee when the layout asks for one.
			textView1.setSelected(true);
			Map<String, Object> recommendInfo = datas.get(i);
			textView1.setText(recommendInfo.get("name").toString());
			item.setTag(recommendInfo);
			imageLoader.display(imageView1, recommendInfo.get("img_uri").toString());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.more_ll:
			RecommendList recommendList = new RecommendList();

			Bundle bnd = new Bundle();
			// The tag is the Integer set in getView and is parsed back through a string; title and
			// category_id are passed as strings whatever type they are stored as.
			bnd.putString("title", ""
					+ items.get(Integer.parseInt("" + arg0.getTag())).get(
							"title"));
			bnd.putString("category_id", ""
					+ items.get(Integer.parseInt("" + arg0.getTag())).get(
							"category_id"));
			recommendList.setArguments(bnd);
			// The list replaces whatever is in R.id.content and is put on the back stack, so Back
			// returns to the recommendations.
			fragmentManager.beginTransaction().replace(R.id.content,
					recommendList, "recommendList").addToBackStack("recommendList").commit();
			break;
		case R.id.item:
			Map<String, Object> extras = (Map<String, Object>) arg0.getTag();
			// filetype must be present; a card whose filetype is neither audio nor video does
			// nothing.
			if(extras.get("filetype").equals("audio")){
				Intent videoPlayerIntent = new Intent();
				videoPlayerIntent.setClass(context, RecommendPlay.class);
				videoPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				videoPlayerIntent.putExtra("video", (Serializable) extras);
				context.startActivity(videoPlayerIntent);
			}else if(extras.get("filetype").equals("video")){
		    	// For video the host must be a MediaBaseActivity. Current playback is stopped
		    	// first and NewsListAdapter.playing is cleared. A RemoteException is only printed, and
		    	// the player still opens.
		    	if (((MediaBaseActivity) context).isPlaying()) {
		    		try {
		    			((MediaBaseActivity) context).getPlayInterface().stop();
		    			NewsListAdapter.playing=false;
		    		} catch (RemoteException e) {
		    			e.printStackTrace();
		    		}
		    	}
		    	Intent videoPlayerIntent = new Intent();
		    	videoPlayerIntent.setClass(context, TemporaryMediaPlayer.class);
		    	videoPlayerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	videoPlayerIntent.putExtra("video", (Serializable) extras);
		    	context
		    	.startActivity(videoPlayerIntent);
			}
			break;

		default:
			break;
		}
	}

}
