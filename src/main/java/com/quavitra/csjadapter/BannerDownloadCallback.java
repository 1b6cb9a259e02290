package com.quavitra.csjadapter;

import android.app.Activity;

import adsdk.DownloadListener;

/**
 * Shows download progress of an app-download banner as dev toasts. banner.downloadActiveShown
 * lets the active state toast only once.
 */
final public class BannerDownloadCallback implements DownloadListener {

    final public Banner banner;
    final public Activity activity;

    public BannerDownloadCallback(Banner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the first active event toasts; later ones are silent until
        // banner.downloadActiveShown is cleared. Other states toast every time.
        if (!banner.downloadActiveShown) {
            banner.downloadActiveShown = true;
            Banner.showDevToast(banner, activity, "下载中，点击暂停");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Banner.showDevToast(banner, activity, "下载失败，点击重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Banner.showDevToast(banner, activity, "点击安装");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Banner.showDevToast(banner, activity, "下载暂停，点击继续");
    }

    @Override
    public void onIdle() {
        Banner.showDevToast(banner, activity, "点击开始下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Banner.showDevToast(banner, activity, "安装完成，点击图片打开");
    }
}
