// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图上的兴趣点；这张地图不画兴趣点，所以不会有兴趣点点击 */
public class MapPoi {

    private final String mName;
    private final LatLng mPosition;

    public MapPoi(String name, LatLng position) {
        mName = name;
        mPosition = position;
    }

    public String getName() {
        return mName;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
