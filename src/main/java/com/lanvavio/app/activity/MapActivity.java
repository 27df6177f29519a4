/*
 * Lets the user pick a point on a map and hands it back to the caller. onCreate initializes the
 * map SDK and reads an optional starting latitude/longitude from the extras, then reverse-geocodes
 * that point. Taps on the map also trigger reverse geocoding, and its callback drops a marker,
 * recenters the map and stores the address. Taps on a point of interest use the POI's own name and
 * position directly. The current coordinates and address sit in shared fields that the confirm
 * button packs into the result intent.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.util.CommonUtils;

public class MapActivity extends Activity implements OnGetGeoCoderResultListener, View.OnClickListener{

    public LocationClient mLocationClient = null;
    /**
     * Reverse geocoder created in onCreate; its callbacks arrive on this activity, and it is
     * released in onDestroy.
     */
    GeoCoder mSearch = null;
    //MapView 是地图主控件
    MapView mMapView;
    BaiduMap mBaiduMap = null;
    //反向编码按钮
    Button mSearchBtn;
    TextView mAddress;
    /**
     * Currently chosen point: seeded from the extras "latitude"/"longitude", overwritten by each
     * map or POI tap, and returned under the different keys "myLatitude"/"myLongitude".
     */
    private double myLatitude, myLongitude;//纬度。经度
    //返回、确定
    private View hpReturn, okBtn;
    /**
     * Last resolved address or tapped POI name; it stays empty until a reverse-geocode succeeds or
     * a POI is tapped, so confirming early returns an empty address.
     */
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.map);

        // initView must run after setContentView, because it looks up views in the inflated
        // layout.
        initView();

        Bundle bundle = getIntent().getExtras();
        // Without extras both coordinates stay 0.0, which the check at the end of onCreate treats
        // as no starting point.
        if (bundle != null) {
            myLatitude = bundle.getDouble("latitude");
            myLongitude = bundle.getDouble("longitude");
        }
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        //创建地理编码检索实例
        mSearch = GeoCoder.newInstance();
        //设置地理编码检索监听器，在onGetGeoCodeResult监听函数中返回地理编码结果
        mSearch.setOnGetGeoCodeResultListener(this);


        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The coordinates change at once, but the address only changes when the
                // asynchronous reverse-geocode callback succeeds, so a failed lookup leaves the
                // old address paired with the new point.
                myLatitude = latLng.latitude;
                myLongitude = latLng.longitude;
                LatLng ll = new LatLng(myLatitude, myLongitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps skip geocoding: the POI name becomes the address and its position the
                // chosen point, and the marker is drawn here rather than in the callback.
                String name = mapPoi.getName();
                mBaiduMap.clear();
                //定义Maker坐标点
                LatLng point = mapPoi.getPosition();
                mBaiduMap.addOverlay(new MarkerOptions().position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mapPoi.getPosition()));
                address = name;
                myLatitude = mapPoi.getPosition().latitude;
                myLongitude = mapPoi.getPosition().longitude;
                CommonUtils.showToast(address);
                return false;
            }
        });

        // Only reverse-geocode the starting point when both coordinates are non-zero; for example
        // latitude 31.2 with longitude 0.0 is treated as no starting point.
        if (myLatitude != 0 && myLongitude != 0) {
            LatLng ll = new LatLng(myLatitude, myLongitude);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without calling setResult, so the caller gets the default canceled result.
            case R.id.hpReturn:
                finish();
                break;
            case R.id.okBtn:
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("myLatitude", myLatitude);
                intent.putExtra("myLongitude", myLongitude);
                // Result code 666 carries the address and coordinates; the caller has to match
                // this code.
                setResult(666, intent);
                finish();
                break;
        }
    }

    private void initView() {
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);

        //返回、确定
        hpReturn = findViewById(R.id.hpReturn);
        okBtn = findViewById(R.id.okBtn);
        hpReturn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward-geocode callback: on success it marks and centers the found location and shows
        // its coordinates, but it leaves the stored coordinates and address unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //未能找到结果
            Toast.makeText(MapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Clearing first keeps only one marker on the map.
            mBaiduMap.clear();
            //定义Maker坐标点
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

            Toast.makeText(MapActivity.this, String.format("纬度：%f 经度：%f"
                    , result.getLocation().latitude, result.getLocation().longitude), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure only a toast is shown, and the address and marker keep their previous state.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //未能找到结果
            Toast.makeText(MapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            //获取点击的坐标地址
            mBaiduMap.clear();
            //定义Maker坐标点
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            address = result.getAddress();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent can track the session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The geocoder and map view are released before super.onDestroy; the null checks cover the
        // case where they were never assigned.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

}
