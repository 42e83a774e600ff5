/*
 * STAND-IN for the AMap 3D map SDK (com.amap.api.maps): what the map asks for its "my location" layer.
 * The map calls activate when the layer is turned on and deactivate when it is turned off or the map
 * is destroyed.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
