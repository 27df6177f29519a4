// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器：保存标记与中心点，MapView 据此绘制并换算点击坐标。
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** 每像素的经纬度跨度 */
    static final double DEGREES_PER_PIXEL = 0.0005;

    final List<MarkerOptions> mMarkers = new ArrayList<>();
    LatLng mCenter = new LatLng(39.9042, 116.4074);
    OnMapClickListener mClickListener;
    private final MapView mView;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void clear() {
        mMarkers.clear();
        mView.invalidate();
    }

    /**
     * Returns nothing in this stub, whereas the Baidu SDK's addOverlay returns the Overlay it
     * added.
     */
    public void addOverlay(MarkerOptions options) {
        mMarkers.add(options);
        mView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mCenter = update.mCenter;
        mView.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }
}
