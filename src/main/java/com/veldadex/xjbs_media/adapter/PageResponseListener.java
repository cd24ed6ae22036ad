/*
 * Handles a successful page request: clears loading, lets the subclass parse the JSON into its
 * items, dismisses the progress dialog, stops the header or footer, records the refresh time, and
 * redraws the list.
 */
package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import org.json.JSONObject;

// 成功响应
class PageResponseListener implements Response.Listener<JSONObject> {

    final BasePagedListAdapter adapter;
    private final int direction;

    PageResponseListener(BasePagedListAdapter adapter, int direction) {
        this.direction = direction;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Cleared first, so even if parseResponse throws, the guard still allows the next request.
        adapter.loading = false;

        adapter.parseResponse(response, adapter.pageIndex, direction); //设置Adapter的值
        ProgressDialogUtils.dismissProgressDialog(); //关闭加载框

        // Same rule as the error listener: a first page or a refresh stops the header, and
        // anything else stops the footer.
        if (adapter.pageIndex == 0 || direction == 1) {
            adapter.listView.stopRefresh(); //下拉刷新
        } else {
            adapter.listView.stopLoadMore(); //上拉加载
        }
        adapter.lastRefreshTime = MyApplication.getCurrentTime();
        adapter.notifyDataSetChanged(); //通知视图刷新
    }
}
