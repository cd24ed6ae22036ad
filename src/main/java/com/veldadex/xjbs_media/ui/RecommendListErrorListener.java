/*
 * When loading the recommended video list fails, only the progress dialog is closed. Nothing else
 * changes, so pageIndex keeps any increment made before the request.
 */
package com.veldadex.xjbs_media.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldadex.xjbs_media.utils.ProgressDialogUtils;

class RecommendListErrorListener implements Response.ErrorListener {

    final RecommendPlay recommendPlay;

    RecommendListErrorListener(RecommendPlay recommendPlay) {
        this.recommendPlay = recommendPlay;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogUtils.dismissProgressDialog();
    }
}
