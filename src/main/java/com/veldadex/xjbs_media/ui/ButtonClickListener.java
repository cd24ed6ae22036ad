/*
 * A click switches the DailyTraffic screen into camera mode by calling showCameraMode.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final DailyTraffic traffic;

    ButtonClickListener(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }
    public void onClick(View view) {
        traffic.showCameraMode();
    }
}
