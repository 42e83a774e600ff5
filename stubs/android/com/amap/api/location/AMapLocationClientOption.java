/*
 * STAND-IN for the AMap location SDK (com.amap.api.location): how the client locates: the mode, and
 * whether it gives one fix per start or one every two seconds.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    /** High accuracy: every location provider the device has enabled. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;

    /** High accuracy is the one mode there is. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        // The mode is dropped here, while the SDK's option stores it.
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
