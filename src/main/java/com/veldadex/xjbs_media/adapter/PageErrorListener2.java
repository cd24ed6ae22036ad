package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only the loading flag and indicator are reset on failure; items, pageIndex and hasMore keep
 * their values.
 */
class PageErrorListener2 implements Response.ErrorListener {
	final PagedListAdapter adapter;
	private final int loadMode;

	PageErrorListener2( PagedListAdapter adapter, int loadMode) {
		this.adapter = adapter;
		this.loadMode = loadMode;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		adapter.isLoading = false;
		if (loadMode == 1) {
			adapter.listView.stopRefresh();
		} else {
			adapter.listView.stopLoadMore();
		}
	}

}
