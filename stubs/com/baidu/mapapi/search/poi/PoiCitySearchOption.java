// Stand-in for Baidu Map SDK com.baidu.mapapi.search.poi.PoiCitySearchOption: city, keyword and page of a place search.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;
    /**
     * The page size is fixed at 10 here, while the SDK option also has a pageCapacity setter.
     */
    int pageNum, pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
