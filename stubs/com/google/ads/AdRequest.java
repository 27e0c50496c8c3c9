/*
 * Stand-in for the ad SDK's request: the old AdMob SDK cannot be had here, and the app only makes
 * an empty request to hand to AdView.loadAd.
 */
package com.google.ads;

public class AdRequest {
}
