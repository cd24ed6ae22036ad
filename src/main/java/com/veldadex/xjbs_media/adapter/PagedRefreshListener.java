/*
 * Drives paging for PagedListAdapter from the list's pull gestures. A refresh reloads page 0, and
 * load-more asks for the next page only while hasMore is set. Both set isLoading first and return
 * at once while it is already set.
 */
package com.veldadex.xjbs_media.adapter;

import com.veldadex.xjbs_media.customerview.XListView;

class PagedRefreshListener implements XListView.OnRefreshListener {
	final PagedListAdapter adapter;

	PagedRefreshListener( PagedListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh() {
		if (adapter.isLoading) return;
        adapter.isLoading = true;
        adapter.listView.setRefreshTime(adapter.refreshTime);
        if (adapter.useIdPaging) {
            adapter.pageIndex = 0;
        } else {
            adapter.pageIndex = 0;
        }
        adapter.loadPage(adapter.pageIndex);
	}

	@Override
	public void onLoadMore() {
		if (adapter.isLoading) return;
        adapter.isLoading = true;
        if (adapter.hasMore) {
            adapter.loadPage(++adapter.pageIndex);
        } else {
            // No request is sent here, so the flag is cleared at once.
            adapter.isLoading = false;
            adapter.listView.stopLoadMore();
        }
	}
}
