/*
 * The two events that ReportRequest can send for a source.
 */
package com.quavitra.ads.models;

public enum ReportType {
    display,
    click,
}
