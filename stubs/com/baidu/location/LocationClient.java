// Stand-in for the Baidu location SDK client. No Baidu service here: start() takes the device's
// last known location from Android's LocationManager (if there is one), looks up its address with
// Android's Geocoder where present, and hands it once to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Location last = lastKnownLocation();
                if (last == null) {
                    return;
                }
                final BDLocation location = toBDLocation(last);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        List<BDAbstractLocationListener> copy;
                        synchronized (listeners) {
                            copy = new ArrayList<BDAbstractLocationListener>(listeners);
                        }
                        for (BDAbstractLocationListener l : copy) {
                            l.onReceiveLocation(location);
                        }
                    }
                });
            }
        }).start();
    }

    public void stop() {
        started = false;
    }

    /** The newest last known fix of the enabled providers; null without one or without permission. */
    private Location lastKnownLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private BDLocation toBDLocation(Location l) {
        Address a = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    a = found.get(0);
                }
            } catch (Exception e) {
                // no address: the fix goes out with empty address fields
            }
        }
        if (a == null) {
            return new BDLocation("", "", "", "", "", "", Collections.singletonList(new Poi("")));
        }
        return new BDLocation(text(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null),
                text(a.getCountryName()), text(a.getAdminArea()), text(a.getLocality()),
                text(a.getSubLocality()), text(a.getThoroughfare()),
                Collections.singletonList(new Poi(text(a.getFeatureName()))));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
