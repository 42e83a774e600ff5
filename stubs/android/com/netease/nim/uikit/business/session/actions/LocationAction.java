package com.netease.nim.uikit.business.session.actions;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.List;
import java.util.Locale;

/**
 * STAND-IN for NetEase NIM UIKit's LocationAction (which shows a map to pick a place): sends where the
 * device is, its newest last known location, with the platform Geocoder's address when it has one.
 */
public class LocationAction extends BaseAction {
    public LocationAction() {
        super(0, "位置");
    }

    @Override
    public void onClick() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            }
        } catch (SecurityException e) {
            ToastHelper.showToast(getActivity(), "缺少定位权限");
            return;
        }
        if (best == null) {
            ToastHelper.showToast(getActivity(), "无法获取当前位置");
            return;
        }
        String address = String.format(Locale.US, "%.5f, %.5f", best.getLatitude(), best.getLongitude());
        try {
            List<Address> found = new Geocoder(getActivity()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) address = found.get(0).getAddressLine(0);
        } catch (Exception ignored) {
        }
        sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), best.getLatitude(), best.getLongitude(), address));
    }
}
