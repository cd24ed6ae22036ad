/*
 * Collapses the chat tool box on any touch of the list. It returns false so the list still handles
 * the touch itself.
 */
package com.veldadex.xjbs_media.ui.radio;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    final RadioChatActivity activity;

    ListTouchListener(RadioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.toolBox.collapse();
        return false;
    }

}
