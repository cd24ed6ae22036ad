/*
 * Handles a failed ad request by still posting message 0 to the Adv handler two seconds later,
 * just as a successful reply does.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvErrorListener implements Response.ErrorListener {
    final Adv adv;

    AdvErrorListener(Adv adv) {
        this.adv = adv;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        adv.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
