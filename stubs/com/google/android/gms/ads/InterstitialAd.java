// Stand-in for the Google Mobile Ads interstitial: the ad service is not served here, so an ad is
// never loaded and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false, unlike the real ad once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
