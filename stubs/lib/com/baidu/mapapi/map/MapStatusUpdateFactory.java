// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng center) {
        return new MapStatusUpdate(center);
    }
}
