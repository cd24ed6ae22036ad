/*
 * Handles a successful news request for page position: it closes the progress dialog, caches the
 * data object, loads it into the adapter, clears loading and stops the matching indicator, the
 * pull-down for page 1 and load-more otherwise.
 */
package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import org.json.JSONObject;

/**
 *新闻请求正确响应监听器
 */
class NewsResponseListener implements Response.Listener<JSONObject>{
    final NewsListAdapter adapter;
    private final int position;
    NewsResponseListener(NewsListAdapter listAdapter, int pos) {
        adapter = listAdapter;
        position = pos;
    }

    @Override
    public void onResponse(JSONObject response) {

        ProgressDialogUtils.dismissProgressDialog();
        // When the response itself is null, the loading flag and the list indicators are left as
        // they are.
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                if (position == 1){
                    adapter.newsList.clear();
                }
                // 加载新闻
                adapter.saveCache(data.toString());
                adapter.loadNews(data, position);
            }
            // 立刻退出加载状态
            adapter.loading = false;
            if (position == 1) {
                // 刷新头部
                adapter.listView.stopRefresh();
            } else {
                // 刷新脚部
                adapter.listView.stopLoadMore();
            }
        }
    }
}
