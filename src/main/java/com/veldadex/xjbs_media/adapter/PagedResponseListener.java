/*
 * Volley success callback, paired with a PagedErrorListener for the same request and load mode. It
 * writes directly into the adapter's package fields isLoading, lastItemId, hasMore and
 * refreshTime. It ends with notifyDataSetChanged, so the list redraws from whatever parseResponse
 * put in items. adapter.useIdPaging chooses between two paging schemes: a cursor taken from the
 * last row, or page indexes.
 */
package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.entity.PhotoItem;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import org.json.JSONObject;

/**
 * Handles a page result. It clears isLoading, merges rows through parseResponse, stops the
 * matching indicator and recomputes hasMore.
 */
class PagedResponseListener implements Response.Listener<JSONObject> {
	private final int loadMode;
	final PagedListAdapter adapter;
	
	PagedResponseListener( PagedListAdapter adapter,
			int loadMode) {
		this.loadMode = loadMode;
		this.adapter = adapter;
	}

	@Override
	public void onResponse(JSONObject response) {
		int itemSize = 0;
		
		
		ProgressDialogUtils.dismissProgressDialog();
		// Cleared before parsing, so it is already false if parseResponse throws.
		adapter.isLoading = false;
		if (adapter.useIdPaging) { 
            if (adapter.items.size() != 0 && adapter.items.get(adapter.items.size() - 1) instanceof PhotoItem) {
                // In id mode the last PhotoItem's size field is the cursor; an empty list, or rows
                // of another kind, start from 0. parseResponse takes the load mode, as declared.
                adapter.lastItemId = ((PhotoItem)adapter.items.get(adapter.items.size() - 1)).size;
            } else {
                adapter.lastItemId = 0;
            }
            itemSize = adapter.parseResponse(response, loadMode);
            if (loadMode == 0) {
                adapter.listView.stopRefresh();
            } else {
                adapter.listView.stopLoadMore();
            }
            // A short page, e.g. 3 rows against pageSize 5, means the end was reached.
            if (itemSize < adapter.pageSize) {
            	adapter.hasMore = false;
            	adapter.listView.setFooterHint("没有更多内容了");
            } else {
            	adapter.hasMore = true;
            }
		} else {
            // This branch passes the adapter's pageIndex, not loadMode, as parseResponse's mode.
            // With RecommendListAdapter that means a refresh clears items only when pageIndex is
            // 0.
            itemSize = adapter.parseResponse(response, adapter.pageIndex);
            if (loadMode == 0) {
                adapter.listView.stopRefresh();
            } else {
                adapter.listView.stopLoadMore();
            }
            // itemSize is decremented before comparing. With loadMode 1 and 3 rows, 1 < 2, so more
            // pages are assumed.
            if (loadMode < --itemSize) {
            	adapter.hasMore = true;
            } else {
            	adapter.hasMore = false;
            	adapter.listView.setFooterHint("没有更多内容了");
            }
		}
		// setRefreshTime shows this time on the next refresh.
		adapter.refreshTime = MyApplication.getCurrentTime();
		// Runs in both branches after parsing, so the list and footer state change together.
		adapter.notifyDataSetChanged();
	}
}
