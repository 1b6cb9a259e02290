// Stand-in for the ad network SDK's callback: download events of an app-download ad.
package adsdk;

public interface DownloadListener {
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFinished(long totalBytes, String fileName, String appName);
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
    void onIdle();
    void onInstalled(String fileName, String appName);
}
