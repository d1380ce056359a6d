package dordador.green.Naturelivewallpaper;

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
        // 0 is View.VISIBLE; the ad view appears only after this callback runs.
        activity.adView.setVisibility(0);
    }
}
