/*
 * Starts page 1 on a pull-down, unless a load is marked in progress, and requests the next page on
 * load-more while hasMore is set.
 */
package com.veldadex.xjbs_media.adapter;

import com.veldadex.xjbs_media.customerview.XListView;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import org.json.JSONObject;

/**
 * 刷新事件处理
 */
class RefreshListener implements XListView.OnRefreshListener {
    final NewsListAdapter newsAdapter;

    RefreshListener(NewsListAdapter newsListAdapter) {
        newsAdapter = newsListAdapter;
    }

    @Override
    public void onRefresh() {

        if (!newsAdapter.loading) {
            newsAdapter.listView.startRefresh();
            if (newsAdapter.showProgress) {
                ProgressDialogUtils.showProgressDialogIfNotShowing(newsAdapter.newsPro.getHostContext(), true);
            }

            newsAdapter.pageIndex = 1;
            // An empty list is first filled from the category cache, so something shows while page
            // 1 is fetched; the response then clears and replaces those rows.
            if (newsAdapter.newsList == null || newsAdapter.newsList.size() == 0) {
                JSONObject o = newsAdapter.readCache();
                newsAdapter.loadNews(o, newsAdapter.pageIndex);
            }

            newsAdapter.requestNews(newsAdapter.pageIndex);
        }
    }

    @Override
    public void onLoadMore() {
        if (newsAdapter.hasMore) {
            // The index rises before the request, so right after a refresh it is 1 and this asks
            // for page 2.
            newsAdapter.requestNews(++newsAdapter.pageIndex);
        }
    }
}
