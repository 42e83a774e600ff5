/*
 * Lets the user pick an address from points of interest near a map position and hands the chosen
 * one back to the activity that started this screen. onCreate makes this activity the map's
 * location source and enables the location layer, so the map calls activate, which starts a single
 * high-accuracy fix. onLocationChanged centres the camera on that fix and calls searchPois. Each
 * finished camera move also calls searchPois, and onPoiSearched turns the results into AddressBean
 * rows in the adapter. Tapping a row reaches onAddressSelected, which returns that bean as the
 * result and closes the screen, while the MapView gets the activity's lifecycle calls forwarded to
 * it.
 */
package com.privovia.supermall.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.AddressBean;
import com.privovia.supermall.location.adapter.MapAddressAdapter;

import java.util.ArrayList;

/**
 * 定位功能
 * <p>
 * 1、activate 方法中初始化定位客户端，注册定位回调接口，配置定位参数并启动定位。
 * 2、定位回调方法中移动地图并搜索周边地址，异常情况可以查看AMapLocation错误信息。
 * 3、deactivate方法用来停止定位，调用AMapLocationClient的onDestroy()方法销毁定位客户端。
 */
public class LocateActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener,
        View.OnClickListener, MapAddressAdapter.OnAddressSelectedListener {

    /**
     * Receives the activity's create, resume, pause, save-state and destroy calls in turn; aMap is
     * taken from it only after mapView.onCreate has run.
     */
    public MapView mapView;
    public AMap aMap;
    //定位相关
    public LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created by activate and released and set to null by deactivate, so a later activate builds a
     * fresh client; while it is non-null, activate starts nothing new.
     */
    public AMapLocationClient locationClient;

    public RecyclerView recyclerView;
    /**
     * Its data is replaced by each onPoiSearched call, and it reports a tapped row back through
     * onAddressSelected.
     */
    public MapAddressAdapter adapter;

    /**
     * 启动
     */
    public static void start(Activity context) {
        // Uses request code 1000, so the caller's onActivityResult sees that code with RESULT_OK
        // and an AddressBean extra named "poiItem" once a row is chosen.
        Intent intent = new Intent(context, LocateActivity.class);
        context.startActivityForResult(intent, 1000);
    }


    //地址搜索
    public final void searchPois(double lat, double lng) {
        // Asks for at most 20 results (page size 20) inside a circle around the given point; the
        // search runs asynchronously and its results arrive in onPoiSearched, not here.
        try {
            PoiSearch.Query query = new PoiSearch.Query("", "");
            query.setPageSize(20);
            PoiSearch poiSearch = new PoiSearch(this, query);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            // The bound's radius is in metres: 100 * 1000 = 100000 m, a circle of 100 km around
            // (lat, lng).
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 100 * 1000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once onCreate has set this activity as location source and enabled
        // the location layer; the listener is stored first because onLocationChanged drops every
        // fix while it is null.
        try {
            locationListener = onLocationChangedListener;
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                //设置定位参数
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                locationOption
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // One-shot mode delivers a single fix, so the camera is centred and searched from
                // location only once; after that, only camera moves start new searches.
                locationOption.setOnceLocation(true);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();    //启动定位
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the tapped row's bean back to the caller of start and closes, so the result is
     * delivered as this screen finishes.
     */
    @Override
    public void onAddressSelected(AddressBean data) {
        Intent result = new Intent();
        result.putExtra("poiItem",data);
        setResult(RESULT_OK,result);
        finish();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes the guard in onLocationChanged drop any late fix; the
        // client is stopped, destroyed and nulled so activate can create a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 地图状态改变中。
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        //当地图状态开始改变。
    }

    /**
     * 地图拖拽结束。
     *
     * @param position 拖拽结束后的地图位置信息。
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        //当地图状态改变完成时调用。
        Log.d("LocateActivity", "onCameraChangeFinish: " + position.target.toString());
        // The centre of the map after a drag becomes the new search point, so the list follows
        // what the map is showing.
        double lat = position.target.latitude;
        double lng = position.target.longitude;
        searchPois(lat, lng);
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        // Closing here sets no result, so the caller receives RESULT_CANCELED and no address.
        if (v.getId() == R.id.backIcon) {
            finish();
        }
    }

    /**
     * 创建activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate);
        mapView = findViewById(R.id.mapView);
        recyclerView = findViewById(R.id.poi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MapAddressAdapter();
        adapter.setOnAddressSelectedListener(this);
        recyclerView.setAdapter(adapter);

        //创建地图
        mapView.onCreate(savedInstanceState);
        // The map is fetched only after mapView.onCreate got savedInstanceState, which lets the
        // view restore its state first.
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);

        // The source has to be in place before the layer is enabled on the next line, because
        // enabling it is what makes the map call activate on that source.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //可触发定位并显示当前位置

        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_locate;
    }

    /**
     * 销毁activity
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is also destroyed here, in case the activity ends while deactivate has not
        // run.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d("LocateActivity", "onLocationChanged: " + amapLocation);
        // A fix is used only while activate's listener is set and the fix is non-null; error code
        // 0 means success.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //设置中心点和地图缩放级别
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()),
                        16f, 0, 0
                ));
                // The camera jumps without animation to the fix at zoom 16 with tilt and bearing
                // 0, and the search then starts from the same point.
                aMap.moveCamera(cu);


                searchPois(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                // A failed fix is only logged; no camera move or search follows.
                Log.d("LocateActivity", "onLocationChanged: " + errText);
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
            }
        }


    }

    /**
     * 暂停activity
     */
    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();

    }

    /**
     * 寻找所有地址
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Code 1000 is success; a failed search brings no result and leaves the list as it was.
        if (rCode != 1000) return;
        // Each PoiItem becomes one AddressBean: title as name, snippet as address, its
        // coordinates, province, city and the getAdName value as district.
        ArrayList<PoiItem> pois = poiResult.getPois();
        ArrayList<AddressBean> addressBeans = new ArrayList<>();
        for (PoiItem poi : pois) {
            Log.d("LocateActivity", "onPoiSearched: " + poi.toString());
            AddressBean addressBean = new AddressBean();
            addressBean.setName(poi.getTitle());
            addressBean.setAddress(poi.getSnippet());
            addressBean.setLat(poi.getLatLonPoint().getLatitude());
            addressBean.setLon(poi.getLatLonPoint().getLongitude());
            addressBean.setProvince(poi.getProvinceName());
            addressBean.setCity(poi.getCityName());
            addressBean.setDistrict(poi.getAdName());
            addressBeans.add(addressBean);

        }
        // The new list replaces the adapter's data instead of being appended, so only the latest
        // search is shown.
        adapter.setData(addressBeans);
        adapter.notifyDataSetChanged();

    }

    /**
     * searchPois only starts area searches, so this single-item callback has nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * 恢复activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the map view resumes drawing together with the activity.
        mapView.onResume();
    }

    /**
     * 保存activity状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
