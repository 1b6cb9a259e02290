/*
 * Runs as a started, unbound service that turns location fixes into broadcasts. onStartCommand
 * gets the LocationManager, rebuilds the provider criteria, reads a last known fix, registers a
 * GNSS status callback that receives this service, and schedules locationRunnable one second
 * later. onDestroy undoes these steps. Every fix passed to onLocationChanged updates the running
 * distance and the average speed. The fix is copied into a LocationData together with the current
 * satellite fields. The resulting intent is then matched against LocalBroadcastManager's receiver
 * tables directly under its lock, and queued for delivery on that manager's handler.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.gps_service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.BroadcastFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.ActionRunner;
import app.ui.PostedTask;
import location.GnssStatusCallback;
import location.LocationData;
import util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationService extends Service implements LocationListener {


    /**
     * Bound to the looper of the thread that constructs the service, so locationRunnable runs on
     * that thread.
     */
    public final Handler handler = new Handler();
    /**
     * At most one copy is ever pending, because every start removes the previous post before
     * scheduling a new one.
     */
    public final PostedTask locationRunnable = new PostedTask(14, this);

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public LocationManager locationManager;
    public Criteria criteria;
    /**
     * Sent with every broadcast as the currentProvider extra, so receivers may get null.
     */
    public String provider;
    public Location lastLocation;
    public GnssStatusCallback gnssStatusCallback;

    // 用于计算平均速度的字段
    public Location previousLocation = null;
    /**
     * Grows only by segments that pass the accuracy and distance filter in onLocationChanged.
     */
    public double totalDistance = 0.0; // 单位：米
    /**
     * Zero means no fix has been seen yet. The first fix's own timestamp (milliseconds) replaces
     * it.
     */
    public long startTime = 0; // 单位：毫秒

    // 卫星相关字段
    public int satelliteCount;
    /**
     * These four values are copied as they are into each LocationData, so they must be kept
     * current before a fix arrives.
     */
    public int usedSatelliteCount;
    public int fixCount;
    public int signalStrength;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through
        // startService.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On a repeat start, updates and the GNSS status callback registered for this service are
        // removed before the criteria and last location are rebuilt.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        } else {
            //暂停位置请求
            locationManager.removeUpdates(this);
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        }
        // Criteria are rebuilt on every start. They ask for fine accuracy with speed and altitude,
        // no bearing, low power and no cost.
        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Only enabled providers are considered, so lastLocation stays null when none is enabled
        // or the device has no stored fix.
        String bestProvider = locationManager.getBestProvider(criteria, true);
        lastLocation = bestProvider == null ? null : locationManager.getLastKnownLocation(bestProvider);

        gnssStatusCallback = new GnssStatusCallback(this);
        locationManager.registerGnssStatusCallback(gnssStatusCallback);
        // Removing before posting keeps a rapid series of starts from stacking several delayed
        // runs.
        handler.removeCallbacks(locationRunnable);
        handler.postDelayed(locationRunnable, 1000L);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If this first block throws, the method returns before the executor is shut down.
        try {
            handler.removeCallbacks(locationRunnable);
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                locationManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (executor == null) {
                return;
            }
            if (!executor.isShutdown()) {
                // shutdownNow interrupts a task that is running and discards any that are still
                // queued.
                executor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i("LocationService", "onLocationChanged:  location = " + location);

        // 初始化开始时间
        if (startTime == 0) {
            startTime = location.getTime();
        }

        // 更新总距离
        if (previousLocation != null) {
            // Distance in metres. Example: the next fix is 15 m away with 8 m accuracy, so 15 is
            // added; with 25 m accuracy nothing is added.
            float distanceTo = previousLocation.distanceTo(location); // 米
            // Filter out updates that are too close or likely inaccurate
            if (location.getAccuracy() < 20 && distanceTo > 1) { // ignore if accuracy >= 20m or distance <= 1m
                totalDistance += distanceTo;
            }
        }
        // This advances even when a segment was filtered out, so the distance from a rejected fix
        // is never counted later.
        previousLocation = location;

        // 计算平均速度
        double avgSpeed = 0;
        // The elapsed milliseconds are divided as longs into whole seconds, so less than one
        // second leaves avgSpeed at 0. Example: 120 m over 61 500 ms gives 61 s, about 1.97 m/s.
        if ((location.getTime() - startTime) / 1000 > 0) {
            avgSpeed = totalDistance / ((location.getTime() - startTime) / 1000); // 平均速度 (m/s)
        }


        lastLocation = location;
        LocationData locationData = new LocationData();
        locationData.setTime(location.getTime());
        locationData.setFtime(DateFormatUtils.format(new Date(location.getTime()), "yyyy-MM-dd HH:mm:ss"));
        locationData.setLatitude(location.getLatitude());
        locationData.setLongitude(location.getLongitude());
        // When the fix lacks accuracy, speed, bearing or altitude, a large negative sentinel is
        // stored instead. Receivers must test for it rather than treat it as a reading.
        locationData.setAccuracy(location.hasAccuracy() ? location.getAccuracy() : -2.1474836E09F);
        locationData.setSpeed(location.hasSpeed() ? location.getSpeed() : -2.1474836E09F);
        locationData.setBearing(location.hasBearing() ? location.getBearing() : -2.1474836E09F);
        locationData.setAltitude(location.hasAltitude() ? location.getAltitude() : -2.147483647E09);
        if (lastLocation == null) {
            Log.e("LocationService", "getAddressStr location is null");
        }
        // The address is always sent as an empty string; no lookup is done.
        locationData.setAddress("");
        // 设置卫星相关数据
        locationData.setSatelliteCount(satelliteCount);
        locationData.setUsedSatelliteCount(usedSatelliteCount);
        locationData.setFixCount(fixCount);
        locationData.setSignalStrength(signalStrength);
        Log.i("LocationService", String.format("Mileage: %.2fm, AvgSpeed: %.2fm/s", totalDistance, avgSpeed));

        // 发送本地广播传递位置数据
        Intent intent = new Intent("com.quavitra.multimeasure.soundmeter.speedometer.gps_service.ACTION_LOCATION_UPDATED");
        intent.putExtra("location", locationData);
        intent.putExtra("totalDistance", totalDistance);
        intent.putExtra("averageSpeed", avgSpeed);
        intent.putExtra("currentProvider", provider);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // Holding the same lock that register and unregister use keeps the action table and the
        // receivers' flags fixed during matching.
        synchronized (broadcastManager.mReceivers) {
            String action = intent.getAction();
            String type = intent.resolveTypeIfNeeded(broadcastManager.mAppContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
            }
            // Only filters registered under this exact action string are checked; without any,
            // nothing is sent.
            ArrayList<BroadcastFilter> entries = broadcastManager.mActions.get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                ArrayList<BroadcastFilter> matched = null;
                for (int index = 0; index < entries.size(); index++) {
                    BroadcastFilter receiver = entries.get(index);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);
                    }
                    // The broadcasting flag marks a record already collected in this pass, so it
                    // is not added twice.
                    if (receiver.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        // A non-negative result means a match. Negative results are IntentFilter
                        // NO_MATCH codes, which are used below only for the debug log.
                        int match = receiver.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (matched == null) {
                                matched = new ArrayList<>();
                            }
                            matched.add(receiver);
                            receiver.broadcasting = true;
                        } else if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (matched != null) {
                    // Flags are cleared after collection so the same receivers can match the next
                    // broadcast.
                    for (int index = 0; index < matched.size(); index++) {
                        matched.get(index).broadcasting = false;
                    }
                    // Delivery is asynchronous: the intent and its matched records are queued, and
                    // receivers run later from the manager's handler.
                    broadcastManager.mPendingBroadcasts.add(new ActionRunner(intent, 7, matched));
                    // One pending message drains the whole queue, so a second message is sent only
                    // when none is waiting.
                    if (!broadcastManager.mHandler.hasMessages(1)) {
                        broadcastManager.mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.i("LocationService", "onProviderEnabled:  provider = " + provider);
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.i("LocationService", "onProviderDisabled:  provider = " + provider);
        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        Log.i("LocationService", "onFlushComplete:  requestCode = " + requestCode);
        LocationListener.super.onFlushComplete(requestCode);
    }



}
