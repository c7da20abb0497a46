// Stand-in for play-services-location's LocationSettingsResponse: the success result of a settings check.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
