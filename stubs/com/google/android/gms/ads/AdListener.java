/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the listener that
 * AdView and InterstitialAd call back.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
