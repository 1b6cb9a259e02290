/*
 * Shows GPS readings, the current date and an optional back-camera preview on one screen. onCreate
 * binds the views and wires the click listeners, registers a local broadcast receiver for location
 * updates, starts the location service or asks for permission, and schedules a task 10 seconds
 * later. startPreview switches the camera: it closes a visible, open preview, or shows the views
 * and opens the first back camera, waiting for the texture surface if it is not ready. Camera
 * state sits in public fields that the listener and callback objects built with this activity can
 * reach. onPause closes the camera and stops the service, and onResume restarts only the service.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Bundle;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;

import com.quavitra.ads.utils.SystemUtil;
import com.quavitra.multimeasure.soundmeter.speedometer.R;
import com.quavitra.multimeasure.soundmeter.speedometer.gps_service.LocationService;

import app.ui.AltitudeCameraStateCallback;
import app.ui.AltitudeClickListener;
import app.ui.AltitudeSurfaceListener;
import app.ui.BaseActivity;
import app.ui.CameraCaptureCallback;
import app.ui.PostedTask;

import location.LocationReceiver;
import location.PermissionDialogListener;
import permission.PermissionHelper;
import util.DateFormatUtils;
import util.LunarCalendar;
import util.LunarNames;

import java.util.Calendar;
import java.util.Date;

public class AltitudeMeasureActivity extends BaseActivity {
    public TextView altitudeView;
    public TextView speedView;
    public TextView satelliteCountView;
    public TextView statusView;
    public TextView latitudeView;
    public TextView longitudeView;
    public TextView accuracyView;
    public TextView dateView;

    //相机预览
    public View captureImageView;
    public TextureView textureView;
    public ImageView pictureView;
    public Size previewSize;
    public String cameraId;
    public CameraCharacteristics cameraCharacteristics = null;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder captureRequestBuilder;
    public ImageReader imageReader;
    public ImageView captureImage;//拍照按钮
    public ImageView arButton;//ar按钮
    public View btnPanel;

    /**
     * Registered in onCreate for the gps_service location action and unregistered in onDestroy, so
     * it only receives while the activity exists.
     */
    public final LocationReceiver locationReceiver = new LocationReceiver(1, this);
    /**
     * Posted once, 10 seconds after onCreate, and removed in onDestroy so it cannot run against a
     * destroyed activity.
     */
    public final PostedTask dateRefresher = new PostedTask(7, this);

    //相机预览
    public static final int ZERO = 0x00;
    /**
     * Maps a display rotation to a degree value: ROTATION_0 to 90, ROTATION_90 to 0, ROTATION_180
     * to 270 and ROTATION_270 to 180.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, ZERO);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public int imageRotation;
    public final AltitudeCameraStateCallback cameraStateCallback = new AltitudeCameraStateCallback(this);

    /**
     * Static, so it acts as a toggle on the given activity: a visible preview with a non-null
     * device counts as on and is closed, and any other state is treated as off and starts the
     * preview.
     */
    public static void startPreview(AltitudeMeasureActivity activity) {
        try {
            if (activity.textureView != null && activity.textureView.getVisibility() == View.VISIBLE
                    && activity.cameraDevice != null) {
                activity.closeCamera();
                return;
            }
            activity.textureView.setVisibility(View.VISIBLE);
            activity.pictureView.setVisibility(View.VISIBLE);
            // selectBackCamera must run before openCamera, because openCamera does nothing while
            // cameraId is null; if the surface does not exist yet, the listener takes over once it
            // is available.
            if (activity.textureView.isAvailable()) {
                activity.selectBackCamera(activity.textureView.getWidth(), activity.textureView.getHeight());
                activity.openCamera();
            } else {
                activity.textureView.setSurfaceTextureListener(new AltitudeSurfaceListener(activity));
            }
        } catch (Exception ex) {//ignore
            ex.printStackTrace();
        }
    }

    /**
     * 选第一个后置摄像头
     */
    public final void selectBackCamera(int width, int height) {
        // Walks the ids in the order the camera manager lists them and keeps only the first
        // back-facing one; previewSize is the view's size, not a size queried from the camera. If
        // there is no back camera, the fields keep their earlier values.
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            String[] cameras = cameraManager.getCameraIdList();
            CameraCharacteristics characteristics;
            for (String cameraId : cameras) {
                characteristics = cameraManager.getCameraCharacteristics(cameraId);
                int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == CameraMetadata.LENS_FACING_BACK) {
                    previewSize = new Size(width, height);
                    this.cameraId = cameraId;
                    cameraCharacteristics = characteristics;
                    return;
                }
            }
        } catch (CameraAccessException ce) {//ignore
            ce.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public final void openCamera() {
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // Opening needs both the camera permission and a selected id; if either is missing,
            // nothing happens and no error is shown. With a null handler, the state callbacks
            // arrive on the calling thread's looper.
            if (PermissionHelper.cameraPermission().isGranted(this) && null != this.cameraId) {
                cameraManager.openCamera(this.cameraId, cameraStateCallback, null);
            }
        } catch (CameraAccessException ce) {//ignore
            ce.printStackTrace();
        }
    }

    public final CameraCaptureCallback captureCallback = new CameraCaptureCallback();

    /**
     * Releases the image reader before the camera device and nulls both, so startPreview's check
     * later sees the camera as closed. Every step is null-checked, so a call with nothing open
     * only hides the views.
     */
    public final void closeCamera() {
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (null != textureView) {
            textureView.setVisibility(View.GONE);
        }
        if (null != pictureView) {
            pictureView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds two or three lines of text: the Gregorian date, a lunar date line only in China, and
     * the weekday. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
     * indexes 0 to 6; Saturday gives 6, "Sat.".
     */
    public final void updateDate() {
        if (null != dateView) {
            Date date = new Date();
            String datePattern = "yyyy-MM-dd";
            String dateString;
            if (SystemUtil.isChina()) {
                datePattern = "yyyy年MM月dd日";
                String nowDate = DateFormatUtils.format(date, datePattern);
                LunarCalendar lunarCalendar = new LunarCalendar(date);
                // The lunar line joins the calendar's month name and "月" with a day name taken
                // from LunarNames.DAY_NAMES at the calendar's day index.
                String nongliMonth = lunarCalendar.getMonthName() + "月" + LunarNames.DAY_NAMES[lunarCalendar.day];
                dateString = nowDate + "\n" + "农历" + nongliMonth;
            } else {
                dateString = DateFormatUtils.format(date, datePattern);
            }
            // The Chinese weekday names are the default, and the English abbreviations replace
            // them outside China, in the same Sunday-first order.
            String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            //海外
            if (!SystemUtil.isChina()) {
                weekDays = new String[]{"Sun.", "Mon.", "Tue.", "Wed.", "Thur.", "Fri.", "Sat."};
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0) {
                w = 0;
            }
            String adaDate = dateString + "\n" + weekDays[w];
            dateView.setText(adaDate);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_altitude_measure);

        findViewById(R.id.back).setOnClickListener(new AltitudeClickListener(this, 0));
        satelliteCountView = findViewById(R.id.satellite_count);
        speedView = findViewById(R.id.speed);
        altitudeView = findViewById(R.id.altitude);
        longitudeView = findViewById(R.id.tv_longitude);
        latitudeView = findViewById(R.id.tv_latitude);
        accuracyView = findViewById(R.id.tv_accuracy);
        dateView = findViewById(R.id.tv_date);
        captureImage = findViewById(R.id.capture_image);
        btnPanel = findViewById(R.id.btn_panel);
        this.arButton = findViewById(R.id.ar);
        this.captureImageView = findViewById(R.id.capture_image_view);
        this.textureView = findViewById(R.id.textureView);
        this.pictureView = findViewById(R.id.picture_iv);
        statusView = findViewById(R.id.status);

        this.arButton.setOnClickListener(new AltitudeClickListener(this, 1));
        this.captureImage.setOnClickListener(new AltitudeClickListener(this, 2));

        // Runs after all the views are bound, because updateDate writes to dateView and
        // startLocationService writes to statusView.
        updateDate();
        // 注册广播接收器
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter("com.quavitra.multimeasure.soundmeter.speedometer.gps_service.ACTION_LOCATION_UPDATED"));
        // 检查权限并启动服务
        if (PermissionHelper.locationPermission().isGranted(this)) {//已授权
            startLocationService();
        } else {//未授权
            // The positive button hands control to PermissionDialogListener; the negative button
            // has no listener, so it only closes the dialog and the service stays stopped until
            // onResume finds the permission granted.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.location_permission_title);
            dialogBuilder.setMessage(R.string.permission_location);
            dialogBuilder.setPositiveButton(R.string.now_set_it_up, new PermissionDialogListener(2, this));
            dialogBuilder.setNegativeButton(R.string.set_up_later, null);
            dialogBuilder.show();
        }
        // 设置定时刷新
        handler.postDelayed(dateRefresher, 10000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理
        handler.removeCallbacks(dateRefresher);
        // Undoes the registration made in onCreate; the location service itself was already
        // stopped in onPause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closing the camera here frees the device while the activity is in the background;
        // onResume does not reopen it, so the preview stays off until startPreview runs again.
        closeCamera();
        //停止定位服务
        stopService(new Intent(this, LocationService.class));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The date is refreshed on every resume, so it is current after the activity returns from
        // the background.
        updateDate();
        // 如果权限已经授予，重新启动服务
        if (PermissionHelper.locationPermission().isGranted(this)) {
            startLocationService();
        }
    }


    /**
     * Shows the status text, then starts the service; updates arrive through the receiver that
     * onCreate registered for the service's action.
     */
    public final void startLocationService() {
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setText(R.string.permission_location_status);

        startService(new Intent(this, LocationService.class));
    }
}
