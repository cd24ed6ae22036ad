/*
 * Turns the list's pull-down and pull-up gestures into page requests for a BasePagedListAdapter.
 * Each gesture is ignored while loading is set. Otherwise it sets loading, takes pageIndex from
 * the size field of the first item (refresh) or the last item (load-more), and calls requestPage
 * with direction 1 or -1. The items must be PhotoItem instances for these casts.
 */
package com.veldadex.xjbs_media.adapter;

import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.entity.PhotoItem;

/**
 * 实现XListView.OnRefreshListener的类，在这里判断加载更多或者是刷新页面
 *
 */
class PageLoadListener implements XListView.OnRefreshListener {
    final BasePagedListAdapter adapter;

    PageLoadListener(BasePagedListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 首次刷新页面和xList下拉刷新会执行该方法
     */
    @Override
    public void onRefresh() {

        if (!adapter.loading) {
            // Set before the request so that a repeated pull is ignored. The response or error
            // listener clears it.
            adapter.loading = true;

            adapter.listView
                    .setRefreshTime(adapter.lastRefreshTime);


            if (adapter.items.size() != 0) {
                adapter.pageIndex = ((PhotoItem) adapter.items.get(0)).size;
            } else {
                adapter.pageIndex = 0;
            }


            adapter.requestPage(adapter.pageIndex, adapter.pageSize, 1);
        }
    }

    /**
     * 上拉加载更多时执行
     */
    @Override
    public void onLoadMore() {
        if (!adapter.loading) {
            adapter.loading = true;
            if (adapter.items.size() != 0) {
                adapter.pageIndex = ((PhotoItem) adapter.items.get(adapter.items.size() - 1)).size;
            } else {
                adapter.pageIndex = 0;
            }


            // With no more pages, no request is sent and no listener will run, so the flag is
            // cleared and the footer stopped right here.
            if (adapter.hasMore) {
                adapter.requestPage(adapter.pageIndex, adapter.pageSize, -1);
            } else {
                adapter.loading = false;
                adapter.listView.stopLoadMore();
            }
        }
    }
}
