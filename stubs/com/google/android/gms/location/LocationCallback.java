// Stand-in for play-services-location's LocationCallback: receives the fused client's locations.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
