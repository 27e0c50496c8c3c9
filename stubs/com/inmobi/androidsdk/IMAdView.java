/*
 * Stand-in for the InMobi SDK's banner view, which cannot be had here; the app only declares a
 * field of this type and never creates one.
 */
package com.inmobi.androidsdk;

public class IMAdView {
}
