/*
 * Splash callbacks: the events shared through BaseListener, plus onLoad for a finished load.
 */
package com.quavitra.ads.listeners;

public interface SplashListener extends BaseListener {
  void onLoad();
}
