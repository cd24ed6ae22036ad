/*
 * Asks Navigation to plan a route to the list row whose position was fixed when the adapter
 * created this listener.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
		adapter.navigation.planRouteTo(position);
	}

	private final int position;

	final Navigation.PoiListAdapter adapter;

	ItemClickListener(Navigation.PoiListAdapter poilistadapter, int i)
	{
		adapter = poilistadapter;
		position = i;
	}

}
