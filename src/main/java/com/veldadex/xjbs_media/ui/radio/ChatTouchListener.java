package com.veldadex.xjbs_media.ui.radio;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final RadioChatActivity activity;

    ChatTouchListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Playback toggles once per press, on its down event. Returning false leaves the event for
        // the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.togglePlayback();
        }
        return false;
    }

}
