/*
 * Stand-in for the ad service's request. The ad service is not rebuilt here: the request carries
 * nothing, and AdView's loadAd shows no ad for it.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
