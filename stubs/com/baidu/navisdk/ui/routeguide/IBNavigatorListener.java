// Stand-in for Baidu Navi SDK com.baidu.navisdk.ui.routeguide.IBNavigatorListener.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
    void notifyViewModeChanged(int viewMode);

    void onYawingRequestStart();

    void onYawingRequestSuccess();

    void onPageJump(int jumpTiming, Object arg);

    void notifyGPSStatusData(int gpsStatus);

    void notifyLoacteData(LocData data);

    void notifyNmeaData(String nmea);

    void notifySensorData(SensorData sensor);

    void notifyStartNav();
}
