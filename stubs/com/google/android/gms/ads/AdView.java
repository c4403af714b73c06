/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this is a plain,
 * empty View that the layouts can inflate; loadAd and destroy show no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub is a plain View, while the library's AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
