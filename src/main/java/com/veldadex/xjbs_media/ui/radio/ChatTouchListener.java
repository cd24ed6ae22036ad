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
        // This runs on each touch event the view receives. Returning false leaves the event for
        // the view's own handling.
        activity.togglePlayback();
        return false;
    }

}
