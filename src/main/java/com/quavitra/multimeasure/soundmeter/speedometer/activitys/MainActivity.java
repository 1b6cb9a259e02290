/*
 * Home screen that opens each measuring tool and handles the start-up prompts and ads. onCreate
 * shows a non-cancellable privacy dialog until agreement is recorded, may show a rating prompt,
 * and sends every tool tile's click to onClick. onResume reloads interstitial and banner ads under
 * separate hourly and half-hourly throttles kept in two timestamp fields, and a later permission
 * grant retries the banner through the same throttle.
 */
package com.quavitra.multimeasure.soundmeter.speedometer.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import callback.ActivityCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.multimeasure.soundmeter.speedometer.App;
import com.quavitra.multimeasure.soundmeter.speedometer.R;

import app.ui.BaseActivity;
import app.ui.MainDialogClickListener;
import app.ui.ScreenClickListener;
import util.LaunchCounter;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both timestamps start at 0, so the first onResume always passes each throttle.
     */
    public long lastInterstitialTime = 0;
    public long lastBannerTime = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar appBar = findViewById(R.id.topAppBar);
        appBar.setOnMenuItemClickListener(new ActivityCallback(15, this));
        if (!App.instance.isPrivacyAgreed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.privacy_policy);
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.layout_yinsizhengce, null);
            TextView tipTextView = contentView.findViewById(R.id.privacy_policy_tip);
            tipTextView.setText(Html.fromHtml(getString(R.string.privacy_policy_tip), Html.FROM_HTML_MODE_LEGACY));
            tipTextView.setOnClickListener(new ScreenClickListener(3, this));
            builder.setView(contentView);
            // Without cancelling, the dialog can only be closed with confirm or reject, whose
            // listeners get codes 0 and 1.
            builder.params.cancelable = false;
            builder.setPositiveButton(R.string.confirm, new MainDialogClickListener(this,0));
            builder.setNegativeButton(R.string.reject, new MainDialogClickListener(this,1));
            builder.create().show();
        }
        // Rating prompt only when LaunchCounter.launchedBefore() holds and LaunchCounter.count exceeds 2, and only after the stored
        // "market_next_time". A missing value reads as 0, so the first check passes.
        if (LaunchCounter.launchedBefore() && LaunchCounter.count > 2) {
            long nextMarketTime = PreferenceUtils.getPrefLong(getApplicationContext(), "market_next_time", 0),
                    currentTime = System.currentTimeMillis();
            if (currentTime > nextMarketTime) {
                // The dialog's confirm and cancel buttons get separate listeners, with codes 2 and
                // 3.
                showAlertDialog(R.string.market_title, R.string.market_msg, R.string.market_ok, R.string.market_cancel, new MainDialogClickListener(this,2), new MainDialogClickListener(this,3));
            }
        }
        // All tiles share this activity as their listener; onClick tells them apart by view id.
        findViewById(R.id.item_haiba).setOnClickListener(this);
        findViewById(R.id.item_zhichi).setOnClickListener(this);
        findViewById(R.id.item_yuanjiaochi).setOnClickListener(this);
        findViewById(R.id.item_shuiping).setOnClickListener(this);
        findViewById(R.id.item_xiejiao).setOnClickListener(this);
        findViewById(R.id.item_gpsceju).setOnClickListener(this);
        findViewById(R.id.item_danweihuansuan).setOnClickListener(this);
        findViewById(R.id.item_jinshu).setOnClickListener(this);
        findViewById(R.id.item_fenbei).setOnClickListener(this);
        findViewById(R.id.item_speedo).setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        long currentTime = System.currentTimeMillis();
        // interstitials are loaded at most once per hour
        if (Math.abs(currentTime - lastInterstitialTime) > 3600000L) {
            // The timestamp is set before the ad checks, so a resume with ads disabled still uses
            // up the hour window.
            lastInterstitialTime = currentTime;
            if(App.instance.isAdEnabled() && LaunchCounter.launchedBefore()){
                // The app is initialized on demand before an interstitial manager is created.
                if(!App.instance.initialized) App.instance.initialize();
                interstitialManager = GAD.createInterstitialManager();
                interstitialManager.loadInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new ActivityCallback(12, this));
            }
        }
        loadBannerAd();
    }

    public final void loadBannerAd() {
        long currentTime = System.currentTimeMillis();
        // banners are reloaded at most every 30 minutes
        if (Math.abs(currentTime - this.lastBannerTime) > 1800000L && App.instance.isAdEnabled()) {
            this.lastBannerTime = currentTime;
            ViewGroup adContainerTop = findViewById(R.id.adContent);
            loadBanner(adContainerTop);
        }
    }
    @Override
    public final void onPermissionsGranted() {
        // Goes through the same 30-minute throttle, so a grant soon after a banner load does not
        // reload it.
        loadBannerAd();
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        Intent intent=null;
        if(viewId==R.id.item_zhichi){
            intent = new Intent(this, RulerActivity.class);
        }else if(viewId==R.id.item_yuanjiaochi){
            intent = new Intent(this, CycleRulerActivity.class);
        }else if(viewId==R.id.item_xiejiao){
            intent = new Intent(this, ClinometerActivity.class);
        }
        else if(viewId==R.id.item_shuiping){
            intent = new Intent(this, LevelActivity.class);
        }
        else if(viewId==R.id.item_gpsceju){
            intent = new Intent(this, GpsDistanceActivity.class);
        }
        else if(viewId==R.id.item_danweihuansuan){
            intent = new Intent(this, UnitConverterActivity.class);
        }
        else if(viewId==R.id.item_jinshu){
            intent = new Intent(this, MetalDetectorActivity.class);
        }
        else if(viewId==R.id.item_fenbei){
            intent = new Intent(this, DecibelMeterActivity.class);
        }
        else if(viewId==R.id.item_haiba){
            intent = new Intent(this, AltitudeMeasureActivity.class);
        }
        else if(viewId==R.id.item_speedo){
            intent = new Intent(this, SpeedMeasureActivity.class);
        }
        // An id that matches no tile leaves intent null, and nothing is started.
        if(intent!=null) startActivity(intent);
    }
}
