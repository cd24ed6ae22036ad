package com.veldadex.xjbs_media.ui;

import android.view.View;

/**
 * Starts navigation to the POI at the row position fixed when this listener was made.
 */
class LocationItemClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		adapter.navigation.launchNavigation(adapter.navigation.poiList.get(position).location, position);
	}

	private final int position;

	final Navigation.PoiListAdapter adapter;

	LocationItemClickListener(Navigation.PoiListAdapter poilistadapter, int i) {
		adapter = poilistadapter;
		position = i;
	}
}
