/*
 * Click handler for a search-result row's route icon; it plans a driving route to the POI at the
 * position captured at bind time.
 */
package com.veldadex.xjbs_media.adapter;

import android.view.View;

class PoiRouteClickListener implements View.OnClickListener{
	final PoiSearchAdapter poiSearchAdapter;
	private final int position;

	PoiRouteClickListener(PoiSearchAdapter poiSearchAdapter, int position) {
		this.poiSearchAdapter = poiSearchAdapter;
		this.position=position;
	}
	@Override
	public void onClick(View arg0) {
		poiSearchAdapter.planRouteTo(position);
	}	
}
