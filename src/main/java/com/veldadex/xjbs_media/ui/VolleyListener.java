/*
 * Volley error listener for the Loading screen; onErrorResponse is empty, so request errors get no
 * reaction.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyListener implements Response.ErrorListener {
    final Loading loading;

    VolleyListener(Loading loading) {
        super();
        this.loading = loading;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
