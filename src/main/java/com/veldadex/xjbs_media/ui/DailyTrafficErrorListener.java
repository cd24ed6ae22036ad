/*
 * When the daily traffic request fails, replaces the shared accountList with whatever
 * loadReceivers returns, so the screen falls back to that list.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DailyTrafficErrorListener implements Response.ErrorListener {
    final DailyTraffic dailyTraffic;

    DailyTrafficErrorListener(DailyTraffic dailyTraffic) {
        this.dailyTraffic = dailyTraffic;
    }

    public void onErrorResponse(VolleyError error) {
        dailyTraffic.accountList = dailyTraffic.loadReceivers();
    }
}
