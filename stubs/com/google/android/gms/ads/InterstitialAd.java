/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a full-screen ad.
 * loadAd answers later, on the main thread, with a blank ad; shown, it has nothing to show and
 * closes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The ad unit ID is ignored in this stub, unlike the real SDK, which needs one set before
	 * loadAd is called.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
			loaded = true;
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which closes at once. */
	public void show() {
		if (loaded) {
			loaded = false;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
