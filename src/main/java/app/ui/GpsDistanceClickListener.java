/*
 * Handles four click actions on the GPS distance screen, chosen by mode. Mode 0 saves the inputs
 * and closes the screen. Modes 1 and 2 start the location flow with that number. Any other mode
 * computes the great-circle distance between the four typed coordinates, writes it in metres and
 * kilometres, and saves the inputs only after a successful calculation.
 */
package app.ui;

import android.view.View;

import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.activitys.GpsDistanceActivity;

public final class GpsDistanceClickListener implements View.OnClickListener {

    public final int mode;

    public final GpsDistanceActivity activity;

    public GpsDistanceClickListener(GpsDistanceActivity gpsDistanceActivity, int mode) {
        this.mode = mode;
        this.activity = gpsDistanceActivity;
    }

    @Override
    public final void onClick(View view) {
        GpsDistanceActivity gpsDistanceActivity = this.activity;
        switch (mode) {
            case 0: {
                gpsDistanceActivity.saveInputs();
                gpsDistanceActivity.finish();
                break;
            }
            case 1:
                GpsDistanceActivity.startLocationFlow(gpsDistanceActivity, 1);
                break;
            case 2:
                GpsDistanceActivity.startLocationFlow(gpsDistanceActivity, 2);
                break;
            default:
                String startLatText = gpsDistanceActivity.startLatInput.getText().toString().trim();
                String startLonText = gpsDistanceActivity.startLonInput.getText().toString().trim();
                String endLatText = gpsDistanceActivity.endLatInput.getText().toString().trim();
                String endLonText = gpsDistanceActivity.endLonInput.getText().toString().trim();
                // A field that is blank after trimming stops here with the incomplete-coordinates
                // toast, before any parsing.
                if (!startLatText.isEmpty() && !startLonText.isEmpty() && !endLatText.isEmpty() && !endLonText.isEmpty()) {
                    try {
                        double startLat = Double.parseDouble(startLatText);
                        double startLon = Double.parseDouble(startLonText);
                        double endLat = Double.parseDouble(endLatText);
                        double endLon = Double.parseDouble(endLonText);
                        // Latitudes are checked before longitudes, so when both are out of range
                        // only the latitude toast appears. The bounds themselves, such as 90 or
                        // -180, are accepted.
                        if (!(startLat < -90.0d) && !(startLat > 90.0d)) {
                            if (!(endLat < -90.0d) && !(endLat > 90.0d)) {
                                if (!(startLon < -180.0d) && !(startLon > 180.0d)) {
                                    if (!(endLon < -180.0d) && !(endLon > 180.0d)) {
                                        // Haversine distance on a sphere with the mean earth radius in meters
                                        double deltaLat = Math.toRadians(endLat - startLat);
                                        double deltaLon = Math.toRadians(endLon - startLon);
                                        double haversine = (Math.sin(deltaLat / 2.0d) * Math.sin(deltaLat / 2.0d)) + (Math.cos(Math.toRadians(startLat)) * Math.cos(Math.toRadians(endLat)) * Math.sin(deltaLon / 2.0d) * Math.sin(deltaLon / 2.0d));
                                        // Example: (0, 0) to (0, 1) gives deltaLon 0.017453 rad,
                                        // haversine 7.615e-5 and a central angle of 0.017453 rad.
                                        // That is about 111195 m, or 111.195 km before formatting.
                                        double meters = 2.0d * Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0d - haversine)) * 6371000.0d;
                                        gpsDistanceActivity.metersResult.setText(GpsDistanceActivity.formatDistance(meters));
                                        gpsDistanceActivity.kilometersResult.setText(GpsDistanceActivity.formatDistance(meters / 1000.0d));
                                        gpsDistanceActivity.saveInputs();
                                        break;
                                    } else {
                                        gpsDistanceActivity.showToast(R.string.error_invalid_longitude);
                                    }
                                } else {
                                    gpsDistanceActivity.showToast(R.string.error_invalid_longitude);
                                }
                            } else {
                                gpsDistanceActivity.showToast(R.string.error_invalid_latitude);
                            }
                        } else {
                            gpsDistanceActivity.showToast(R.string.error_invalid_latitude);
                        }
                    } catch (NumberFormatException e) {
                        // Text that Double.parseDouble rejects, such as "12,5", ends up here.
                        gpsDistanceActivity.showToast(R.string.error_invalid_number);
                    }
                } else {
                    gpsDistanceActivity.showToast(R.string.error_incomplete_coordinates);
                }
                break;
        }
    }
}
