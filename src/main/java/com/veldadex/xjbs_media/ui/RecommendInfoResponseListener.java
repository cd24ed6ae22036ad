/*
 * Fills RecommendPlay's detail area from a video info reply. It shows the "image1" picture and the
 * "summary" text, loads "url" into the play interface, sizes the seek bar from the duration and
 * current time, then restarts the handler's message 0.
 */
package com.veldadex.xjbs_media.ui;

import android.os.RemoteException;
import android.widget.TextView;

import org.json.JSONObject;

import com.android.volley.Response;
import com.veldadex.xjbs_media.R;

class RecommendInfoResponseListener implements Response.Listener<JSONObject> {
    final RecommendPlay recommendPlay;

    RecommendInfoResponseListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            if (response.optString("image1", "") != null) {
                recommendPlay.imageLoader.display(recommendPlay.listImage, response.optString("image1", ""));
            }
            if (response.optString("summary", "") != null) {
                ((TextView) recommendPlay.findViewById(R.id.list_info)).setText(response.optString("summary", ""));
            }
            try {
                // Calls on playInterface can throw RemoteException; it is caught and printed, so
                // the image and summary already shown stay in place.
                recommendPlay.playInterface.load(response.optString("url", ""), true, 0, true);
                recommendPlay.playInterface.getCurrentTime();
                recommendPlay.duration = recommendPlay.playInterface.getDuration();
                recommendPlay.seekBar.setMax(recommendPlay.playInterface.getDuration());
                recommendPlay.seekBar.setProgress(recommendPlay.playInterface.getCurrentTime());
                // Pending 0 messages are removed before one is sent, so repeated replies do not
                // queue extra ones.
                recommendPlay.handler.removeMessages(0);
                recommendPlay.handler.sendEmptyMessage(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
