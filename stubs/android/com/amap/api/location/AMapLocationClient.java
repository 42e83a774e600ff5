/*
 * STAND-IN for the AMap location SDK (com.amap.api.location): the location client, on the device's
 * own LocationManager. A fix is the newest last-known location of the enabled providers, with its
 * province, city and district from the platform Geocoder (when it has an answer). No permission gives
 * AMap's error 12, no fix error 13. startLocation delivers one fix (once mode) or one every two
 * seconds until stopLocation, on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        handler.post(this::deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation fix = locate();
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            // The period is fixed at two seconds. The option's interval is ignored here, unlike
            // AMap, which repeats at the option's set interval.
            handler.postDelayed(this::deliver, INTERVAL_MS);
        }
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            AMapLocation fix = new AMapLocation("lbs");
            fix.errorCode = 12;
            fix.errorInfo = "缺少定位权限";
            return fix;
        }
        if (best == null) {
            AMapLocation fix = new AMapLocation("lbs");
            fix.errorCode = 13;
            fix.errorInfo = "定位失败，没有可用的定位结果";
            return fix;
        }
        AMapLocation fix = new AMapLocation(best.getProvider());
        fix.set(best);
        try {
            List<Address> places = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (places != null && !places.isEmpty()) {
                fix.province = places.get(0).getAdminArea();
                fix.city = places.get(0).getLocality();
                fix.district = places.get(0).getSubLocality();
            }
        } catch (Exception e) {
            // No geocoder answer: the fix has no place names.
        }
        return fix;
    }
}
