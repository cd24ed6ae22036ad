/*
 * Volley error callback for one paged request of a PagedListAdapter. loadMode is that request's
 * mode: 0 for a refresh, otherwise the page being loaded.
 */
package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

/**
 * Only the loading flag, indicator and dialog are reset on failure, and a failed load-more gives
 * its page back; items and hasMore keep their values.
 */
class PagedErrorListener implements Response.ErrorListener {
	final PagedListAdapter adapter;
	private final int loadMode;

	PagedErrorListener( PagedListAdapter adapter, int loadMode) {
		this.adapter = adapter;
		this.loadMode = loadMode;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ProgressDialogUtils.dismissProgressDialog();
		adapter.isLoading = false;
		if (loadMode == 0) {
			adapter.listView.stopRefresh();
		} else {
			// Setting pageIndex one below the requested page rolls back, e.g. a failed page 3
			// leaves pageIndex at 2.
			adapter.pageIndex = loadMode - 1;
			adapter.listView.stopLoadMore();
		}
	}

}
