// Stand-in for play-services-basement's ProviderInstaller (it loads the security provider from Google
// Play services on a device; the build drops basement's copy of this package): the platform's own TLS
// provider is the installed one, so the check passes when the platform has one.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.security.Security;

public class ProviderInstaller {
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        if (Security.getProviders("SSLContext.TLS") == null) {
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
