/*
 * On a non-null reply, points TemporaryMediaPlayer's video view at the "url" field, starts
 * playback and gives the view focus; a missing url yields an empty path.
 */
package com.veldadex.xjbs_media.ui;

import org.json.JSONObject;

import com.android.volley.Response;

class TemporaryPlayerResponseListener implements Response.Listener<JSONObject> {
    final TemporaryMediaPlayer temporaryPlayer;

    TemporaryPlayerResponseListener(TemporaryMediaPlayer temporaryPlayer) {
        this.temporaryPlayer = temporaryPlayer;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            temporaryPlayer.videoView.setVideoPath(response.optString("url", ""));
            temporaryPlayer.videoView.start();
            temporaryPlayer.videoView.requestFocus();
        }
    }
}
