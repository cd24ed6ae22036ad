/*
 * On a failed channel-list request this only dismisses the progress dialog. The list and the radio
 * state are left unchanged.
 */
package com.veldadex.xjbs_media.ui.radio;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class ChannelListErrorListener implements Response.ErrorListener {

    final RadioHandler host;

    ChannelListErrorListener(RadioHandler host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogUtils.dismissProgressDialog();
    }
}
