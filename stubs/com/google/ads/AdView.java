/*
 * Stand-in for the ad SDK's banner view: the old AdMob SDK cannot be had here. It is a plain View
 * that the layouts hold, and loadAd shows a grey placeholder banner instead of fetching an ad.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
	}
}
