/*
 * Keeps the device's position in RcConstant from the moment an instance is constructed. The
 * constructor stops early unless fine or coarse location permission is granted and a
 * LocationManager exists. Otherwise it takes GPS and then network, and each enabled provider first
 * publishes its last known fix and then registers the shared listener. publish stores the
 * coordinates and, when reverse geocoding works, the city and first address line.
 */
package etvg.rc.watch2.ui.rc.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import etvg.rc.watch2.ui.rc.RcConstant;

public class LocationService {

    private Object objLock = new Object();
    private Context context;

    /** Takes the device's location, and each later fix, into RcConstant: "longitude,latitude", city and address. */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            publish(location);
        }
    };

    public LocationService(Context mContext) {
        synchronized (objLock) {
            context = mContext.getApplicationContext();
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return;
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        publish(last);
                    }
                    // Updates come at most every 60000 ms and only after 100 m of movement,
                    // delivered on the main looper. With both providers enabled, the listener gets
                    // fixes from each, and the latest call overwrites the stored values.
                    manager.requestLocationUpdates(provider, 60000L, 100f, listener, Looper.getMainLooper());
                }
            }
        }
    }

    private void publish(Location location) {
        // Longitude comes first: lon 121.5 with lat 31.2 gives "121.5,31.2". It is set before
        // geocoding, so it stays even when the geocoder fails.
        RcConstant.setLocationxy(location.getLongitude() + "," + location.getLatitude());
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                if (a.getLocality() != null) RcConstant.setBDmap_City(a.getLocality());
                if (a.getAddressLine(0) != null) RcConstant.setBDmap_Addr(a.getAddressLine(0));
            }
        } catch (Exception e) {
            // no geocoder service: the coordinates alone are kept
        }
    }
}
