/*
 * Shows a map with the live traffic layer and the device's position, starting from a fixed centre
 * at zoom 14. onActivityCreated builds the map view and starts a location client that asks for a
 * fix every 1000 ms. Fixes reach LocationReceiver only between onStart and onStop, when it is
 * registered. Each fix moves the location marker. The first fix also adds an address label, writes
 * the city and street into DailyTraffic.roadName, and moves the camera to the device. The
 * fragment's lifecycle callbacks pass pause, resume and destroy on to the map view and the
 * location client.
 */
package com.veldadex.xjbs_media.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.veldadex.xjbs_media.R;

public class RealTimeTrafficOld extends Fragment {
    /**
     * Created and started in onActivityCreated; onStart, onStop and onDestroy dereference it, so
     * they depend on that setup having run.
     */
    LocationClient locationClient;
    public LocationReceiver locationListener;
    BaiduMapOptions mapOptions;
    BitmapDescriptor bitmapDescriptor;
    private MapView mapView;
    private BaiduMap baiduMap;
    //定位图层显示方式
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Cleared by the first fix received while the listener is registered, so the label, the road
     * name and the camera move happen at most once per fragment instance.
     */
    boolean firstLocate = true;
    /**
     * Keeps onActivityCreated from building a second map view and location client if it runs again
     * for this instance.
     */
    boolean needInit = true;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // With no container this returns null and leaves rootView unset. Otherwise the same
        // inflated view is returned each time, first detached from its old parent, because a view
        // can have only one parent.
        if (null != container) {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.ui_realtime_traffic, null);
            } else if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            view = rootView;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needInit) {
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            // findView reads rootView, so this depends on onCreateView having inflated it; the map
            // view is then added in code into the layout's R.id.map container.
            LinearLayout mapParent = (LinearLayout) findView(R.id.map);
            // The camera starts at a fixed target with zoom buttons hidden; the first fix later
            // animates it to the device.
            mapView = new MapView(
                    getActivity(),
                    new BaiduMapOptions()
                            .mapStatus(
                                    new MapStatus.Builder().target(
                                            new LatLng(43.774091, 87.637825))
                                            .zoom(14).build()
                            ).zoomControlsEnabled(false)
            );
            mapParent.addView(mapView);
            baiduMap = mapView.getMap();
            baiduMap.setMyLocationEnabled(true);
            locationClient = new LocationClient(getActivity());
            locationListener = new LocationReceiver();
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true); //返回的定位结果包含地址信息
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll");   //返回的定位结果是百度经纬度
            // A new fix is requested every 1000 ms, so onReceiveLocation runs repeatedly while the
            // listener is registered.
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            // Starting the client here does not deliver fixes by itself; they reach
            // locationListener only after onStart registers it.
            locationClient.start();
            //实时路况图层
            baiduMap.setTrafficEnabled(true);
            needInit = false;
        }
    }

    /**
     * 显示文字覆盖物
     */
    public void showLocationText(BDLocation location) {
        // A null address draws nothing. Each call adds another overlay at the fix, and nothing
        // here removes earlier ones.
        if (location.getAddrStr() != null) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            TextOptions textOption = new TextOptions().bgColor(0xAAFFFF00)
                    .fontSize(24).fontColor(0xFFFF00FF).text(location.getAddrStr())
                    .rotate(0).position(ll).align(4, 16);
            baiduMap.addOverlay(textOption);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so fixes are handled only while the fragment is
        // started.
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 注销掉监听
        locationClient.unRegisterLocationListener(locationListener);
    }

    @Override
    public void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mapView.onResume();
        super.onResume();
    }

    /**
     * 销毁地图
     */
    @Override
    public void onDestroy() {
        // 退出时销毁定位
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The map view is destroyed after location tracking stops and the location layer is turned
        // off, and before super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }

    public View findView(int resourceId) {
        // Returns null until onCreateView has inflated rootView with a non-null container.
        if (rootView != null) {
            return rootView.findViewById(resourceId);
        }
        return null;
    }

    // 内部类 ，实现百度的 BDLocationListener监听
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Receive Location
            if (location != null && mapView!=null) {
                //地图上定位
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // Runs on every fix: it moves the location marker and sizes its accuracy circle
                // from the reported radius.
                baiduMap.setMyLocationData(locationData);
                //查看地址
                if (firstLocate) {
                    // A null or empty address skips both the label and roadName, but firstLocate
                    // is still cleared below, so a first fix without an address means no label is
                    // shown later.
                    if (location.getAddrStr() != null
                            && !"".equals(location.getAddrStr())) {
                        showLocationText(location);
                        Log.e("log","settext");
                        // Writes a static field of DailyTraffic, built by joining the city and
                        // street strings.
                        DailyTraffic.roadName=location.getCity()+location.getStreet();
                    }
                    //只在首次定位时显示地址并移动地图
                    firstLocate = false;
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
                            location.getLatitude(), location.getLongitude()));
                    baiduMap.animateMapStatus(u);
                }
            }
        }

        public void onReceivePoi(BDLocation location) {
        }

    }
}
