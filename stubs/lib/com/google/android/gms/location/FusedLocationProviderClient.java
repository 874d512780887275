// Stand-in for com.google.android.gms:play-services-location's FusedLocationProviderClient, which needs
// Google Play services on the device. Only getLastLocation() is called: it answers with Android's
// LocationManager last known location (GPS, else network), null when there is none or no permission.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        Location location = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission, or the provider does not exist
                location = null;
            }
        }
        return Tasks.forResult(location);
    }
}
