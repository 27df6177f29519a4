// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
// GeoCoder reverse-geocodes over a small built-in table of cities: the nearest one names the
// address. The result is delivered later on the main thread, as the real search is asynchronous.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private static final Object[][] CITIES = {
            {"北京市东城区", 39.9042, 116.4074},
            {"上海市黄浦区", 31.2304, 121.4737},
            {"广州市越秀区", 23.1291, 113.2644},
            {"深圳市福田区", 22.5431, 114.0579},
            {"杭州市上城区", 30.2741, 120.1551},
            {"成都市锦江区", 30.5728, 104.0668},
            {"武汉市江岸区", 30.5928, 114.3055},
            {"西安市新城区", 34.3416, 108.9398},
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option.mLocation;
        String nearest = null;
        double best = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double dLat = p.latitude - (Double) city[1];
            double dLng = (p.longitude - (Double) city[2]) * Math.cos(Math.toRadians(p.latitude));
            double dist = dLat * dLat + dLng * dLng;
            if (dist < best) {
                best = dist;
                nearest = (String) city[0];
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(p, nearest);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
