/*
 * Error callback for TemporaryMediaPlayer's request with an empty body, so a failed request never
 * starts playback and shows no message.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TemporaryPlayerErrorListener implements Response.ErrorListener {
    final TemporaryMediaPlayer temporaryPlayer;

    TemporaryPlayerErrorListener(TemporaryMediaPlayer temporaryPlayer) {
        this.temporaryPlayer = temporaryPlayer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
