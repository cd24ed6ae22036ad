/*
 * When run, stops the voice recording on the host activity by calling its stopRecording method.
 */
package com.veldadex.xjbs_media.ui.radio;

class ChatRefreshRunnable implements Runnable {

    final RadioChatActivity activity;       // host activity

    ChatRefreshRunnable(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopRecording();
    }

}
