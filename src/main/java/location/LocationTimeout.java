/*
 * Implements the two fallback steps of a location request. Both end the request through the shared
 * fetcher before reporting.
 */
package location;

import android.location.Location;

/**
 * Stage 0 (15 s) settles for the most accurate last known fix of any age, if there is one; stage 1
 * (30 s) gives up with code 4.
 */
public final class LocationTimeout implements Runnable {
    public final LocationFetcher fetcher;
    public final int stage;

    public LocationTimeout(LocationFetcher fetcher, int stage) {
        this.fetcher = fetcher;
        this.stage = stage;
    }

    @Override
    public final void run() {
        if (stage == 0) {
            Location best = null;
            // Only enabled providers are asked. The smallest accuracy radius wins, and on a tie
            // the first one found stays.
            for (String provider : fetcher.locationManager.getProviders(true)) {
                Location location = fetcher.locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                    best = location;
                }
            }
            // Without any cached fix nothing is stopped, so live updates and the later stage keep
            // running.
            if (best != null) {
                fetcher.stop();
                fetcher.callback.onLocationFound(best, true);
            }
            return;
        }
        // Any stage other than 0 reports failure.
        fetcher.stop();
        fetcher.callback.onLocationFailed(4);
    }
}
