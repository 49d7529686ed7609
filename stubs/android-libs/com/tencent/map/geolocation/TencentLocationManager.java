// Stands in for Tencent location's TencentLocationManager: a plain stand-in (the location service
// is a device not rebuilt here). It hands on the fixes of Android's LocationManager (GPS and
// network providers, at the interval asked; the last known fix at once) with ERROR_OK and the city
// from the platform Geocoder ("" when it has none). With no provider it may use, it reports
// error 1 with the reason and a null location.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位管理
 */
public class TencentLocationManager {

    private static TencentLocationManager sInstance;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new TencentLocationManager(app);
        }
        return sInstance;
    }

    /**
     * 注册定位监听，返回 0
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The request level is ignored here: the city is looked up through Geocoder for
                // every fix, whereas the SDK only fills in city data at the admin-area request
                // level.
                listener.onLocationChanged(new Fix(location, cityOf(location)), TencentLocation.ERROR_OK, "OK");
            }
        };
        String reason = "没有可用的定位模块";
        Location last = null;
        boolean registered = false;
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, platformListener, Looper.getMainLooper());
                registered = true;
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException e) {
                reason = "没有定位权限";
            }
        }
        if (registered) {
            listeners.put(listener, platformListener);
            final Location lastFix = last;
            if (lastFix != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 已经 removeUpdates 的不再回调
                        if (listeners.get(listener) == platformListener) {
                            platformListener.onLocationChanged(lastFix);
                        }
                    }
                });
            }
        } else {
            final String failure = reason;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The stub reports error 1 for a missing provider or permission. In the SDK, 1
                    // is its network-error code.
                    listener.onLocationChanged(null, 1, failure);
                }
            });
        }
        // This always returns 0, even when no provider could be registered, so the failure reaches
        // only the listener; the SDK reports a failed registration through a nonzero return value.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    /** 平台 Geocoder 给出的城市，没有时为 "" */
    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            // 没有地址服务
        }
        return "";
    }

    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String city;

        Fix(Location location, String city) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            this.city = city;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String toString() {
            return "TencentLocation{" + latitude + "," + longitude + "," + city + "}";
        }
    }
}
