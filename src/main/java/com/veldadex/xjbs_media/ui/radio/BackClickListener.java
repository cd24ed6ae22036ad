/*
 * Closes the EPG screen on click by finishing the RadioEpgActivity passed in at construction.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RadioEpgActivity activity;

    BackClickListener(RadioEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
