/*
 * Listens to route guidance events from the navigation SDK for BNavigatorActivity. Nearly every
 * callback is empty; only page jumps and the start of navigation have an effect.
 */
package com.veldadex.xjbs_media.ui;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class BNavigatorListener implements IBNavigatorListener {
    final BNavigatorActivity activity;

    BNavigatorListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyViewModeChanged(int viewMode) {}

    @Override
    public void onYawingRequestStart() {
    }

    @Override
    public void onYawingRequestSuccess() {
    }

    @Override
    public void onPageJump(int jumpTiming, Object arg) {
        // Jump timings 1 and 2 both close the activity; any other value leaves it open.
        if (1 == jumpTiming) {
            activity.finish();
        } else if (2 == jumpTiming) {
            activity.finish();
        }
    }

    @Override
    public void notifyGPSStatusData(int gpsStatus) {
    }

    @Override
    public void notifyLoacteData(LocData data) {
    }

    @Override
    public void notifyNmeaData(String nmea) {
    }

    @Override
    public void notifySensorData(SensorData sensor) {
    }

    @Override
    public void notifyStartNav() {
        // Guidance has begun, so the SDK's waiting dialog is closed here.
        BaiduNaviManager.getInstance().dismissWaitProgressDialog();
    }

}
