/*
 * Maps the four road-condition radio buttons to status words and redraws the traffic text with the
 * current direction. The word is stored in the static trafficStatus, which CompassListener reuses
 * when the heading changes.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.RadioGroup;

import com.veldadex.xjbs_media.R;

class RoadConditionListener implements RadioGroup.OnCheckedChangeListener {
    final DailyTraffic traffic;

    RoadConditionListener(DailyTraffic traffic) {
        super();
        this.traffic = traffic;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int rbId) {
        // Unknown ids leave everything unchanged. The new word is passed to updateTrafficText
        // directly, so calling it before assigning trafficStatus still shows the new status.
        switch (rbId) {
            case R.id.radio0:
                DailyTraffic.updateTrafficText(DailyTraffic.direction, "畅通");
                DailyTraffic.trafficStatus = "畅通";
                break;
            case R.id.radio1:
                DailyTraffic.updateTrafficText(DailyTraffic.direction, "缓慢");
                DailyTraffic.trafficStatus = "缓慢";
                break;
            case R.id.radio2:
                DailyTraffic.updateTrafficText(DailyTraffic.direction, "拥堵");
                DailyTraffic.trafficStatus = "拥堵";
                break;
            case R.id.radio3:
                DailyTraffic.updateTrafficText(DailyTraffic.direction, "事故");
                DailyTraffic.trafficStatus = "事故";
                break;
        }
    }
}
