// Stand-in for Baidu Map SDK com.baidu.mapapi.search.poi.PoiDetailResult: one place looked up by uid.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    PoiInfo poi;

    public String getUid() {
        return poi == null ? null : poi.uid;
    }

    public LatLng getLocation() {
        return poi == null ? null : poi.location;
    }
}
