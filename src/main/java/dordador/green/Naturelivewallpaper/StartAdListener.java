/*
 * Makes StartActivity's banner ad view visible when an ad finishes loading.
 */
package dordador.green.Naturelivewallpaper;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class StartAdListener extends AdListener {
	final StartActivity activity;

	StartAdListener(StartActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.activity.adView.setVisibility(View.VISIBLE);

	}
}
