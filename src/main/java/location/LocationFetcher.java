/*
 * Holds what one location request shares: a main-thread handler, the location manager, the update
 * listener while it is registered, and the callback that receives the outcome.
 */
package location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import callback.ActivityCallback;

/**
 * State of one "get location" request of the GPS distance screen; GpsDistanceActivity.startLocating
 * starts it, the timeouts and the update listener end it through stop().
 */
public final class LocationFetcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final ActivityCallback callback;
    public final LocationManager locationManager;
    public LocationUpdateListener listener;

    public LocationFetcher(Context context, ActivityCallback callback) {
        this.context = context;
        this.callback = callback;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Drops everything queued on the handler and unregisters the listener. Clearing listener makes
     * a second call skip removeUpdates, so every ending path can call stop.
     */
    public final void stop() {
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        listener = null;
    }
}
