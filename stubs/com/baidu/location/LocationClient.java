// Stand-in for Baidu Location SDK com.baidu.location.LocationClient: the device's position is the setting
// LocationClient.setDeviceLocation (default: a fix in Urumqi; null: no fix), reported on the main thread
// when started and then every scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements Runnable {
    private static BDLocation deviceLocation = new BDLocation(43.774091, 87.637825, 30, "乌鲁木齐市", "天山区", "团结路");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, while the SDK client needs it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(this);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        BDLocation fix = deviceLocation;
        if (fix != null && !option.needAddress) {
            fix = new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getRadius(), null, null, null);
        }
        if (fix != null) {
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(this, option.scanSpan);
        }
    }
}
