// Stand-in for Baidu Map SDK com.baidu.mapapi.search.poi.PoiSearch: place search by city and keyword with paging, and detail by uid, answered by PlaceServer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceServer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        Map<String, CityInfo> elsewhere = new LinkedHashMap<String, CityInfo>();
        for (PoiInfo poi : PlaceServer.places()) {
            // Matches by plain substring on name or address, whereas the SDK's service ranks and
            // matches results itself.
            if (!PlaceServer.matches(poi, option.keyword)) {
                continue;
            }
            if (PlaceServer.inCity(poi, option.city)) {
                if (result.totalPoiNum / option.pageCapacity == option.pageNum) {
                    result.pois.add(poi);
                }
                result.totalPoiNum++;
            } else {
                if (!elsewhere.containsKey(poi.city)) {
                    CityInfo info = new CityInfo();
                    info.city = poi.city;
                    elsewhere.put(poi.city, info);
                }
                elsewhere.get(poi.city).num++;
            }
        }
        if (result.totalPoiNum == 0 && !elsewhere.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            result.suggestCities.addAll(elsewhere.values());
        } else if (result.pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        answer(result, null);
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo poi : PlaceServer.places()) {
            if (poi.uid.equals(option.uid)) {
                result.poi = poi;
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        answer(null, result);
        return true;
    }

    private void answer(final PoiResult result, final PoiDetailResult detail) {
        PlaceServer.deliver(new Runnable() {
            public void run() {
                if (listener != null && result != null) {
                    listener.onGetPoiResult(result);
                } else if (listener != null) {
                    listener.onGetPoiDetailResult(detail);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
