/*
 * Handles a failed page request for a BasePagedListAdapter: clears the loading flag, stops the
 * refresh header or load-more footer, and dismisses the progress dialog. requestPage also calls it
 * with a null error when no URL could be built.
 */
package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

// 失败响应
class PageErrorListener implements Response.ErrorListener {

    final BasePagedListAdapter adapter;
    private final int direction;

    PageErrorListener(BasePagedListAdapter adapter, int direction) {
        this.direction = direction;
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        adapter.loading = false;

        // A first page (pageIndex 0) or a refresh (direction 1) stops the header. Only a load-more
        // past the first page stops the footer.
        if (adapter.pageIndex == 0 || direction == 1) {
            adapter.listView.stopRefresh();
        } else {
            adapter.listView.stopLoadMore();
        }
        ProgressDialogUtils.dismissProgressDialog();

    }

}
