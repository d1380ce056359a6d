/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the listener that
 * AdView and InterstitialAd call back, under the SDK's short method names.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** An ad has loaded. */
	public void a() {
	}

	/** An ad has closed. */
	public void c() {
	}
}
