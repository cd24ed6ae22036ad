// Stand-in for Baidu Navi SDK com.baidu.navisdk.BaiduNaviManager: the navigator host; launching hands the
// route bundle (both ends, plan mode, GPS flag, strategy) back through the jump listener.
package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in's engine needs no start-up: it reports the start and its success at once. */
    public void initEngine(Activity activity, String sdcardPath, BNaviEngineManager.NaviEngineInitListener listener) {
        listener.engineInitStart();
        listener.engineInitSuccess();
    }

    /** The stand-in's engine needs no start-up, so it is always ready. */
    public boolean checkEngineStatus(Context context) {
        return true;
    }

    /**
     * Plans no route: it bundles both ends and the options and hands them to onJumpToNavigator at
     * once, never to onJumpToDownloader, where the SDK plans the route first.
     */
    public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int planMode, boolean realGps,
            int strategy, OnStartNavigationListener listener) {
        Bundle bundle = new Bundle();
        bundle.putDouble("start_x", start.getLongitude());
        bundle.putDouble("start_y", start.getLatitude());
        bundle.putString("start_name", start.getName());
        bundle.putDouble("end_x", end.getLongitude());
        bundle.putDouble("end_y", end.getLatitude());
        bundle.putString("end_name", end.getName());
        bundle.putString("coord_type", start.getCoordinateType().name());
        bundle.putInt("route_plan_mode", planMode);
        bundle.putBoolean("real_gps", realGps);
        bundle.putInt("strategy", strategy);
        listener.onJumpToNavigator(bundle);
    }

    public MapGLSurfaceView createNMapView(Activity activity) {
        return new MapGLSurfaceView(activity);
    }

    public void dismissWaitProgressDialog() {
    }

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }
}
