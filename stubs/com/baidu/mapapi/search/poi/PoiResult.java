// Stand-in for Baidu Map SDK com.baidu.mapapi.search.poi.PoiResult: one page of places, or the cities that have them.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> pois = new ArrayList<PoiInfo>();
    List<CityInfo> suggestCities = new ArrayList<CityInfo>();
    /**
     * Counted by PoiSearch but not exposed, while the SDK result has getTotalPoiNum and page
     * getters.
     */
    int totalPoiNum;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }
}
