// Stand-in for the Baidu Map SDK's PoiCitySearchOption (a keyword search in one city).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String keyword;
    int pageCapacity;
    String city;
    int pageNum;

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
