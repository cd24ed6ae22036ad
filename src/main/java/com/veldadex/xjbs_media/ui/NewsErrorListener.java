/*
 * Error callback for NewsPro requests with an empty body, so a failed request leaves the screen
 * exactly as it was.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewsErrorListener implements Response.ErrorListener {
    final NewsPro newsPro;

    NewsErrorListener(NewsPro newspro) {
        this.newsPro = newspro;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
