/*
 * STAND-IN for the AMap 3D map SDK (com.amap.api.maps): the map view. Plain: a grey panel that shows
 * the camera and "my location" as text; its AMap holds the state. The camera is kept across
 * onSaveInstanceState / onCreate as the SDK keeps it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private TextView label;
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void showText(String text) {
        label.setText(text);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble("amap.lat"), savedInstanceState.getDouble("amap.lng")),
                    savedInstanceState.getFloat("amap.zoom"), 0f, 0f)));
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * This is empty here, while the SDK's view resumes drawing the map.
     */
    public void onResume() {
    }

    /**
     * This is empty here, while the SDK's view pauses drawing the map.
     */
    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition camera = map.getCameraPosition();
            outState.putDouble("amap.lat", camera.target.latitude);
            outState.putDouble("amap.lng", camera.target.longitude);
            outState.putFloat("amap.zoom", camera.zoom);
        }
    }
}
