/*
 * Handles Baidu route-plan results for Navigation; only driving results are acted on, and the
 * walking and transit callbacks do nothing. A successful driving result clears selectedIndex,
 * stores the first route line as selectedRoute and draws it through a route overlay that is built
 * once and then reused. That overlay also becomes Navigation's overlayManager and the map's marker
 * click listener.
 */
package com.veldadex.xjbs_media.ui;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class DrivingRouteResultListener implements OnGetRoutePlanResultListener
{

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) 
	{
        // A null result, or any error code other than NO_ERROR, shows a not-found toast and stops
        // here.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(navigation.getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            navigation.selectedIndex = -1;
            // Only the first returned route line is drawn, so a NO_ERROR result must carry at
            // least one line for get(0).
            navigation.selectedRoute = result.getRouteLines().get(0);
            
            // For the first route a new overlay is made. Otherwise the existing overlay is
            // removed from the map and reused.
            if(navigation.firstRoute == true)
               navigation.routeOverlay = navigation.new RouteOverlay(navigation.baiduMap);
            if(navigation.firstRoute == false)
            	navigation.routeOverlay.removeFromMap();
            
            // overlayManager and the marker click listener are pointed at this overlay again after
            // every successful result.
            navigation.overlayManager = navigation.routeOverlay;
            navigation.baiduMap.setOnMarkerClickListener(navigation.routeOverlay);
            // 通过设置数据就可以批量添加overlay到地图
            navigation.routeOverlay.setData(result.getRouteLines().get(0));
            // 添加到地图中
            navigation.routeOverlay.addToMap();
            // 加大视野范围
            navigation.routeOverlay.zoomToSpan();
            // After the first success firstRoute is false, so later results reuse the existing
            // overlay.
            navigation.firstRoute = false;
        }
    }

	final Navigation navigation;
	
	DrivingRouteResultListener(Navigation navigation)
	{
		this.navigation = navigation;
	}
}
