/*
 * A click asks the camera to autofocus, and AutoFocusListener takes the picture once focus
 * succeeds.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final DailyTraffic traffic;

    CaptureClickListener(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }

    public void onClick(View view) {
        // Clicks are ignored while no camera is open.
        if (traffic.camera != null)
            traffic.camera.autoFocus(new AutoFocusListener(this));
    }
}
