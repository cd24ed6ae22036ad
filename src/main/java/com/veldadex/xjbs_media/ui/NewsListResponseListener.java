/*
 * Handles the category list reply for NewsPro. When the fragment is still attached and "data" is
 * an array, it caches the array's text and rebuilds the category tabs from it.
 */
package com.veldadex.xjbs_media.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

class NewsListResponseListener implements Response.Listener<JSONObject> {
    final NewsPro newsPro;

    NewsListResponseListener(NewsPro newspro) {
        this.newsPro = newspro;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A page left before the reply came shows nothing more.
        if (response != null && newsPro.isAdded()) {
            JSONArray categoryArray = response.optJSONArray("data");
            if (categoryArray != null) {
                // A fresh list is created before showCategories runs, so tab views from an earlier
                // reply are dropped rather than reused.
                newsPro.categoryViews = new ArrayList<>();
                newsPro.active = false;
                newsPro.cacheCategories(categoryArray.toString());
                newsPro.showCategories(categoryArray, false);
            }
        }
    }
}
