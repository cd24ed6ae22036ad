/*
 * Handles a failed request by sending an empty message with what 0 to the loading screen's
 * handler. It also logs the error's localized message; String.valueOf turns a missing message into
 * the text null.
 */
package com.veldadex.xjbs_media.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadingErrorListener implements Response.ErrorListener {
    final Loading loading;

    LoadingErrorListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loading.handler.sendEmptyMessage(0);
        Log.e("MyApplication", String.valueOf(error.getLocalizedMessage()));
    }
}
