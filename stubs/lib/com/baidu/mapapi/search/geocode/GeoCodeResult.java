// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** 正向地理编码结果；应用只发反向请求，这里不会产生 */
public class GeoCodeResult extends SearchResult {

    private LatLng mLocation;

    public LatLng getLocation() {
        return mLocation;
    }
}
