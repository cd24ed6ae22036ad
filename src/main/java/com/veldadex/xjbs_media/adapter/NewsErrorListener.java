package com.veldadex.xjbs_media.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 请求新闻错误监听器
 */
class NewsErrorListener implements Response.ErrorListener{
    /**
     * Closes the dialog and the matching indicator, and clears loading so the next refresh is
     * accepted; a failed load-more gives its page back.
     */
    final NewsListAdapter newsAdapter;
    private final int position;
    NewsErrorListener(NewsListAdapter newsListAdapter, int pos) {
        newsAdapter = newsListAdapter;
        position = pos;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        ProgressDialogUtils.dismissProgressDialog();
        if (position == 1) {
            newsAdapter.listView.stopRefresh();
        } else {
            // The failed page is asked for again by the next load-more.
            newsAdapter.pageIndex = position - 1;
            newsAdapter.listView.stopLoadMore();
        }
        newsAdapter.loading = false;
        // Formatted with the default locale's date and time pattern. The list's displayed refresh
        // time is not changed here.
        newsAdapter.lastUpdate = SimpleDateFormat.getInstance().format(new Date());
    }
}
