/*
 * Banner events need nothing beyond BaseListener's click, close, failure and show.
 */
package com.quavitra.ads.listeners;

public interface BannerListener extends BaseListener {
}
