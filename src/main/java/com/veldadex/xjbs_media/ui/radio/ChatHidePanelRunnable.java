/*
 * Hides the too-short hint and the recording popup and clears tooShort, so ChatPanelToggleRunnable
 * can again switch to the recording hint.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.View;

/**
 * 录音时间过短提示
 */
class ChatHidePanelRunnable implements Runnable {

    final RadioChatActivity activity;

    ChatHidePanelRunnable(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tooShortHint.setVisibility(View.GONE);
        activity.popupView.setVisibility(View.GONE);
        activity.tooShort = false;
    }

}
