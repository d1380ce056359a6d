package dordador.green.Naturelivewallpaper;

import android.view.View;

/**
 * Ad callback that makes the ad view visible.
 */
class AdLoadedListener extends com.google.android.gms.ads.AdListener {
    final FlyingColor activity;
    
    AdLoadedListener(FlyingColor act) {
        this.activity = act;
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The ad view appears only after this callback runs.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
