// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
// MapView draws no map: only each marker (a dot and its coordinates) around the current centre;
// a tap reports the coordinates under the finger to the map's click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 6 * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : mMap.mMarkers) {
            LatLng p = marker.mPosition;
            float x = getWidth() / 2f + (float) ((p.longitude - mMap.mCenter.longitude) / BaiduMap.DEGREES_PER_PIXEL);
            float y = getHeight() / 2f - (float) ((p.latitude - mMap.mCenter.latitude) / BaiduMap.DEGREES_PER_PIXEL);
            mPaint.setColor(Color.RED);
            canvas.drawCircle(x, y, r, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(String.format(Locale.US, "%.5f, %.5f", p.latitude, p.longitude), x + 2 * r, y + r / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mMap.mClickListener != null) {
            double lat = mMap.mCenter.latitude - (event.getY() - getHeight() / 2f) * BaiduMap.DEGREES_PER_PIXEL;
            double lng = mMap.mCenter.longitude + (event.getX() - getWidth() / 2f) * BaiduMap.DEGREES_PER_PIXEL;
            mMap.mClickListener.onMapClick(new LatLng(lat, lng));
        }
        return true;
    }

    public void onDestroy() {
        mMap.mClickListener = null;
        mMap.mMarkers.clear();
    }
}
