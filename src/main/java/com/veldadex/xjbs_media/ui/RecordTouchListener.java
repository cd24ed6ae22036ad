/*
 * Press-and-hold recording: pressing shows popupView and starts recording to a new .amr file, and
 * releasing hides it, stops recording and shows the length in voiceLayout.
 */
package com.veldadex.xjbs_media.ui;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class RecordTouchListener implements View.OnTouchListener {
    final DailyTraffic traffic;

    RecordTouchListener(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        // Without external storage a toast is shown and false is returned, so the touch is not
        // consumed.
        if(!Environment.getExternalStorageDirectory().exists()) {
            Toast.makeText(traffic.getActivity(), "No SDCard", Toast.LENGTH_LONG).show();
        } else {
            Log.e("touch", "istouch");
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // pressTime and releaseTime bracket the hold for the length shown on release.
                traffic.pressTime = System.currentTimeMillis();
                // Name is the press time in milliseconds plus .amr; voiceFileName and voicePath
                // hold the same name.
                traffic.voiceFileName = System.currentTimeMillis() + ".amr";
                traffic.voicePath = traffic.voiceFileName;
                traffic.popupView.setVisibility(View.VISIBLE);
                traffic.startRecording(traffic.voiceFileName);
            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                traffic.popupView.setVisibility(View.GONE);
                traffic.stopRecording();
                // Seconds are truncated, so a 1.9 s press shows 1".
                traffic.releaseTime = System.currentTimeMillis();
                traffic.voiceSeconds = (int)((traffic.releaseTime - traffic.pressTime) / 1000L);
                traffic.voiceLengthText.setText(traffic.voiceSeconds + "\"");
                traffic.voiceLayout.setVisibility(View.VISIBLE);
            }
            // Every event is consumed once storage exists; consuming ACTION_DOWN is what lets this
            // view receive the later ACTION_UP.
            handled = true;
        }
        return handled;
    }
}
