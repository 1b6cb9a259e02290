/*
 * Condenses each GNSS status into four integers on the service. Nothing is kept between calls, so
 * each status fully replaces the previous counts.
 */
package location;

import android.location.GnssStatus;

import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;

/**
 * Copies the satellite counts of each GNSS status into the service, which adds them to the next
 * broadcast fix.
 */
public final class GnssStatusCallback extends GnssStatus.Callback {
    public final LocationService service;

    public GnssStatusCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        int total = status.getSatelliteCount();
        int used = 0;
        int withSignal = 0;
        // Only satellites used in the fix add to the C/N0 sum. Any satellite with a positive C/N0
        // counts towards withSignal, which is stored as fixCount.
        float cn0Sum = 0f;
        for (int i = 0; i < total; i++) {
            if (status.getCn0DbHz(i) > 0) {
                withSignal++;
            }
            if (status.usedInFix(i)) {
                used++;
                cn0Sum += status.getCn0DbHz(i);
            }
        }
        service.satelliteCount = total;
        service.usedSatelliteCount = used;
        service.fixCount = withSignal;
        // Mean C/N0 in dB-Hz, truncated to int: 30.5 and 41.0 give 35. With no used satellite it
        // stays 0.
        service.signalStrength = used == 0 ? 0 : (int) (cn0Sum / used);
    }
}
