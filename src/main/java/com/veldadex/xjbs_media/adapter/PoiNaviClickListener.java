/*
 * Click handler for a search-result row's navigation icon; it keeps the row position fixed when
 * the row was bound and starts turn-by-turn navigation to that POI.
 */
package com.veldadex.xjbs_media.adapter;

import android.view.View;

class PoiNaviClickListener implements View.OnClickListener{
	final PoiSearchAdapter poiSearchAdapter;
	private final int position;

	PoiNaviClickListener(PoiSearchAdapter poiSearchAdapter, int position) {
		this.poiSearchAdapter = poiSearchAdapter;
		this.position=position;
	}
	@Override
	public void onClick(View arg0) {
		poiSearchAdapter.launchNavigation(poiSearchAdapter.poiList.get(position).location,position);
	}	
}
