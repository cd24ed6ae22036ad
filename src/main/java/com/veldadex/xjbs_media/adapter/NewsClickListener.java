package com.veldadex.xjbs_media.adapter;

import android.content.Intent;
import android.view.View;

import com.veldadex.xjbs_media.ui.MWebview;

import java.util.Map;

/**
 * Opens the row's article URL in MWebview, started through the fragment, with the row's tid for
 * the share count.
 */
class NewsClickListener implements View.OnClickListener {

    final NewsListAdapter newsAdapter;
    private final Map newsItem;

    NewsClickListener(NewsListAdapter newsListAdapter, Map map) {
        newsAdapter = newsListAdapter;
        newsItem = map;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The URL comes from content_url in the row map.
        intent.putExtra("url", newsItem.get("url")
                .toString());
        intent.putExtra("tid", String.valueOf(newsItem.get("tid")));
        intent.setClass(newsAdapter.newsPro.getHostContext(), MWebview.class);
        newsAdapter.newsPro.startActivity(intent);
    }
}
