/*
 * Error callback for PersonalCenter requests with an empty body: a failed request shows no message
 * and changes no state.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PersonalCenterErrorListener implements Response.ErrorListener {
    final PersonalCenter personalCenter;

    PersonalCenterErrorListener(PersonalCenter personalcenter) {
        this.personalCenter = personalcenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
