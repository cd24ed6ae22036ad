// Stand-in for the Baidu Map SDK sample helper com.baidu.mapapi.overlayutil.PoiOverlay: one marker per place of a search result.
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult result) {
        poiResult = result;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> list = new ArrayList<OverlayOptions>();
        // Adds a marker without an icon for every place on the page, while the SDK helper stops at
        // ten and gives each a numbered icon.
        for (int i = 0; poiResult != null && i < poiResult.getAllPoi().size(); i++) {
            Bundle info = new Bundle();
            info.putInt("index", i);
            list.add(new MarkerOptions().position(poiResult.getAllPoi().get(i).location).extraInfo(info));
        }
        return list;
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker) && onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
