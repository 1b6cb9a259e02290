/*
 * Listens for live fixes for a LocationFetcher. false in the callback marks the fix as live, where
 * a cached fix passes true.
 */
package location;

import android.location.Location;
import android.location.LocationListener;

/**
 * The first live fix ends the request.
 */
public final class LocationUpdateListener implements LocationListener {
    public final LocationFetcher fetcher;

    public LocationUpdateListener(LocationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Stopping first unregisters this listener and clears the fetcher's handler queue before
        // the callback runs.
        fetcher.stop();
        fetcher.callback.onLocationFound(location, false);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
