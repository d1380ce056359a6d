/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner view that
 * shows nothing. loadAd answers later, on the main thread, with a blank ad; resume, pause and
 * destroy have nothing to do without an ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always reports a load on the next main-loop turn; the real SDK can report failure.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
