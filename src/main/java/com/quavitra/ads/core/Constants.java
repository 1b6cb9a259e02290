/*
 * Plain static settings shared by the ad layer; ServerApi reads channel and serverUrl on every
 * request.
 */
package com.quavitra.ads.core;

/**
 * Set by the host before GAD.init: its channel, whether it is a debug build and the ad config
 * server's address.
 */
public class Constants {
    public static String channel;
    public static boolean isDev;
    public static String serverUrl;
}
