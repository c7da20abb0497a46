// Stand-in for play-services-location's FusedLocationProviderClient (needs Google Play services on a
// device): requests go to android.location.LocationManager (GPS and network providers, passive for
// PRIORITY_NO_POWER), each fix reaching the callback as a LocationResult on the given looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Registrations are process-wide, as in Play services: any client removes a callback's updates. */
    private static final Map<LocationCallback, Relay> REGISTERED = new HashMap<>();
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Replaces an earlier request of the same callback; fails with SecurityException without a location permission. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Relay relay = new Relay(manager, callback);
        try {
            for (String provider : request.getPriority() == LocationRequest.PRIORITY_NO_POWER
                    ? new String[]{LocationManager.PASSIVE_PROVIDER}
                    : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, relay,
                            looper != null ? looper : Looper.myLooper());
                }
            }
        } catch (SecurityException e) {
            manager.removeUpdates(relay);
            return Tasks.forException(e);
        }
        synchronized (REGISTERED) {
            REGISTERED.put(callback, relay);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Relay relay;
        synchronized (REGISTERED) {
            relay = REGISTERED.remove(callback);
        }
        if (relay != null) {
            relay.manager.removeUpdates(relay);
        }
        return Tasks.forResult(null);
    }

    private static final class Relay implements LocationListener {
        final LocationManager manager;
        final LocationCallback callback;

        Relay(LocationManager manager, LocationCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }
    }
}
