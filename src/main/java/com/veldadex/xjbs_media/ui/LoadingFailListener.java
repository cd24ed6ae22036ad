/*
 * Any failed request it is attached to shows the loading screen's error dialog. The error itself
 * is not read.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadingFailListener implements Response.ErrorListener {
    final Loading loading;

    LoadingFailListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loading.showErrorDialog();
    }
}
