// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapView: a plain View holding the map state it is given (no drawing).
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        // Only the first status is taken; the zoom-control setting is ignored and nothing is
        // drawn, unlike the SDK view.
        map = new BaiduMap(options.mapStatus);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }
}
