/*
 * Wraps one fused-location client and one callback in a no-argument Kotlin function; calling
 * invoke() unregisters that callback from the client and returns Unit, so the holder can stop
 * those updates later.
 */
package captain.location;

import com.google.android.gms.location.FusedLocationProviderClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdatesRemover extends Lambda implements Function0 {
    public final FusedLocationProviderClient apiClient;
    public final LocationUpdateCallback listener;

    public LocationUpdatesRemover(FusedLocationProviderClient apiClient, LocationUpdateCallback listener) {
        super(0);
        this.apiClient = apiClient;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        this.apiClient.removeLocationUpdates(this.listener);
        return Unit.INSTANCE;
    }
}
