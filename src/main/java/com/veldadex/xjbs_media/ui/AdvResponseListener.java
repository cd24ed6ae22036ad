/*
 * On a successful ad reply, reads "pic_url", shows that image in the ad view scaled to the
 * screen's width and height, then posts message 0 to the Adv handler two seconds later.
 */
package com.veldadex.xjbs_media.ui;

import org.json.JSONObject;

import com.android.volley.Response;
import com.veldadex.xjbs_media.utils.AppUtils;

class AdvResponseListener implements Response.Listener<JSONObject> {
    final Adv adv;

    AdvResponseListener(Adv adv) {
        this.adv = adv;
    }

    @Override
    public void onResponse(JSONObject response) {
        String advImage = response.optString("pic_url");
        adv.finalBitmap.display(adv.adImage, advImage, AppUtils.getScreenWidth(adv), AppUtils.getScreenHeight(adv));
        adv.handler.sendEmptyMessageDelayed(0, 2000);
    }

}
