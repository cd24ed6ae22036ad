/*
 * Closes the chat screen on click by finishing the RadioChatActivity passed in at construction.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final RadioChatActivity activity;

    FinishClickListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
