/*
 * STAND-IN for the AMap 3D map SDK (com.amap.api.maps): the map's controller. Plain: there are no
 * tiles or renderer here. It keeps the camera (AMap's default, Beijing at zoom 10, to start), shows it
 * as text in its MapView, and tells the camera listener of each move once the move is done, on the
 * main thread, as the SDK does after drawing it. Turning the location layer on activates the location
 * source; the fixes it hands back are shown as text too.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;

    AMap(MapView view) {
        this.view = view;
        show();
    }

    CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                show();
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition moved = update.applyTo(camera);
        camera = moved;
        show();
        handler.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(moved);
                cameraListener.onCameraChangeFinish(moved);
            }
        });
    }

    /** The map is gone: the location layer stops. */
    void destroy() {
        setMyLocationEnabled(false);
        handler.removeCallbacksAndMessages(null);
    }

    private void show() {
        String text = camera.target + " zoom " + camera.zoom;
        if (myLocation != null) {
            text += "\nmy location: " + myLocation.getLatitude() + "," + myLocation.getLongitude();
        }
        view.showText(text);
    }
}
