// Stand-in for the Google Mobile Ads AdListener: the ad service is not served here, and since no
// ad is ever shown, no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
