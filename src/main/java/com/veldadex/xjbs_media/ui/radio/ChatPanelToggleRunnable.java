/*
 * Swaps the loading hint for the recording hint. If a too-short recording was flagged, it leaves
 * the popup unchanged.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;

class ChatPanelToggleRunnable implements Runnable {

    final RadioChatActivity activity;

    ChatPanelToggleRunnable(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.tooShort) {
            activity.loadingHint.setVisibility(View.GONE);
            activity.recordingHint.setVisibility(View.VISIBLE);
        }
    }

}
