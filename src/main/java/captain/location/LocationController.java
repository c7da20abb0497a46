package captain.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.base.LocationUpdateListener;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import zaad.brisk.android.services.CaptainLocationMonitoringService;

/**
 * The location controller (one per app): it keeps whether the captain is being tracked, runs
 * CaptainLocationMonitoringService (which publishes the position) while tracking, and checks the
 * location settings, handing a failure to the activity that can resolve it.
 */
public final class LocationController {
    public final Context context;
    /** The captain wants tracking (ready to work, or busy with an order). */
    public boolean isTracking;
    /** The captain switched the status on from the home screen and the change is not settled yet. */
    public boolean statusChangeRequested;
    /** Resolves a failed settings check in its activity; cleared once used. */
    public LocationUpdateListener callback;

    public LocationController(Context context) {
        this.context = context;
    }

    /** Tracking on: the monitoring service runs while the location permission is granted. */
    public final void startLocationUpdates() {
        isTracking = true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.startForegroundService(context, new Intent(context, CaptainLocationMonitoringService.class));
        }
    }

    /** Asks for high-accuracy location settings; a failure goes to callback, if one is set. */
    public final void acquireLocation() {
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .setAlwaysShow(true)
                .build();
        Task<LocationSettingsResponse> check = LocationServices.getSettingsClient(context).checkLocationSettings(request);
        LocationUpdateListener listener = callback;
        if (listener != null) {
            check.addOnFailureListener(listener);
        }
    }

    public final void stopLocationUpdates() {
        isTracking = false;
    }

    /** Stops the monitoring service. */
    public final void releaseLocation() {
        context.stopService(new Intent(context, CaptainLocationMonitoringService.class));
    }

    /** Checks the settings with activity resolving a failure, and (re)starts tracking if it is on. */
    public final void checkLocationSettings(BaseActivity activity) {
        callback = new LocationUpdateListener(activity);
        acquireLocation();
        if (isTracking) {
            startLocationUpdates();
        }
    }
}
